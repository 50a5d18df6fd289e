/*
 * Runs a report form whose inputs are held in BehaviorSubjects, with two UiModel streams that
 * state merges: one loads report categories, one submits drafts. Category loading emits
 * LoadingReportTypes, then fetches categories only for a logged-in user, otherwise Idle.
 * submitReport reads the current subject values into a ReportDraft and hands it to the submitter,
 * which emits LoadingReportSubmit and then ReportSubmitted or an error state. saveState and
 * restoreState carry category, description and location through a Bundle, but not the photo
 * subjects.
 */
package reporting

import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import app.maps.toLocationPoint
import app.navigation3.AccountNavigator
import app.navigation3.ReportNavigator
import app.report2.Coordinates
import app.report2.ReportCategory
import app.report2.ReportDraft
import app.ui.ParameterizedObservable
import app.ui.ReplayingObservable
import app.ui.StateHolder
import app.ui.replayingObservable
import com.google.android.gms.maps.model.LatLng
import com.obrevik.common.domain.model.Media
import option.Option
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.exceptions.CompositeException
import io.reactivex.rxjava3.subjects.BehaviorSubject
import session.LoginState
import report2.ReportRepository
import retrofit2.HttpException

class ReportingPresenter(
    private val interactor: ReportRepository,
    private val reportModuleNavigator: ReportNavigator,
    private val userModuleNavigator: AccountNavigator,
) : StateHolder<ReportingPresenter.UiModel> {

    /**
     * BehaviorSubjects keep their latest value, so saveState and submitReport can read value
     * synchronously. That value is null until something has been pushed.
     */
    class Subjects {
        val category = BehaviorSubject.create<ReportCategory>()
        val description = BehaviorSubject.create<String>()
        val reportPhoto1 = BehaviorSubject.create<Option<Bitmap>>()
        val reportPhoto2 = BehaviorSubject.create<Option<Bitmap>>()
        val reportPhoto3 = BehaviorSubject.create<Option<Bitmap>>()
        val location = BehaviorSubject.create<Coordinates>()
        /**
         * Completes all six subjects, and later onNext calls on them have no effect.
         */
        fun clear() {
            category.onComplete()
            description.onComplete()
            reportPhoto1.onComplete()
            reportPhoto2.onComplete()
            reportPhoto3.onComplete()
            location.onComplete()
        }
    }

    private val subjects = Subjects()

    /**
     * Returns the same instance the presenter reads, so values the view pushes here are what
     * submitReport and saveState see.
     */
    val viewModel: Subjects
        get() = subjects

    sealed class UiModel {
        sealed class ReportSubmitState : UiModel() {
            object LoadingReportSubmit : ReportSubmitState()
            object LoadingReportTypes : ReportSubmitState()
        }

        sealed class ErrorState : UiModel() {
            data class ErrorReportTypes(val validationErrors: List<String>?, val throwable: Throwable) :
                ErrorState()

            data class ErrorReportSubmit(val validationErrors: List<String>?, val throwable: Throwable) :
                ErrorState()

            object ReportNotFound : ErrorState()
        }

        object ReportSubmitted : UiModel()
        data class SuccessReportTypes(val reportCategoryList: List<ReportCategory>) : UiModel()
        object Idle : UiModel()
    }

    /**
     * Each login state from getUser starts a new inner stream. For example, LoggedIn with
     * categories [A, B] yields LoadingReportTypes and then SuccessReportTypes([A, B]). Any other
     * state yields LoadingReportTypes and then Idle.
     */
    private val reportTypesRelay: ReplayingObservable<UiModel, Unit> =
        replayingObservable { _ ->
            interactor.getUser()
                .flatMap { loginState ->
                    // Report categories are only fetched for a logged-in user
                    when (loginState) {
                        is LoginState.LoggedIn -> interactor.getCategories()
                            .map { UiModel.SuccessReportTypes(it) }

                        else -> Single.just(UiModel.Idle)
                    }.toObservable()
                }
                .onErrorReturn {
                    // Errors from either the user or the category call end up here, with an empty
                    // validation list rather than null.
                    UiModel.ErrorState.ErrorReportTypes(emptyList(), it)
                }
                .startWithItem(UiModel.ReportSubmitState.LoadingReportTypes as UiModel)
        }

    private val reportTypes: Observable<UiModel> by reportTypesRelay

    /**
     * Each draft passed to submitParam runs sendReport and turns its completion into
     * ReportSubmitted.
     */
    private val reportSubmitter: ParameterizedObservable<UiModel, ReportDraft> =
        ParameterizedObservable { report ->
            interactor.sendReport(report)
                .toSingleDefault(UiModel.ReportSubmitted as UiModel)
                .onErrorReturn {
                    // An HTTP 404 as the first wrapped error means the report was not found
                    if (it is CompositeException &&
                        it.exceptions[0] is HttpException &&
                        it.exceptions[0].let { httpException ->
                            httpException as HttpException
                            httpException.code() == 404
                        }
                    ) {
                        // Only the first wrapped error is checked.
                        // CompositeException([HttpException 404, IOException]) gives
                        // ReportNotFound, but a bare HttpException(404) gives ErrorReportSubmit.
                        UiModel.ErrorState.ReportNotFound
                    } else UiModel.ErrorState.ErrorReportSubmit(
                        emptyList(),
                        it
                    )
                }
                .toObservable()
                .startWithItem(UiModel.ReportSubmitState.LoadingReportSubmit)
        }

    private val report: Observable<UiModel> by reportSubmitter

    /**
     * Events from both streams are interleaved, so a subscriber sees the loading and result states
     * of category fetching and of submission in one stream.
     */
    override val state: Observable<UiModel> =
        Observable
            .merge(
                reportTypes,
                report
            )

    /**
     * Emits Unit into the same relay that backs reportTypes.
     */
    fun inject(): ReplayingObservable<UiModel, Unit> {
        return reportTypesRelay.emit(Unit)
    }

    fun onReportSent() {
        reportModuleNavigator.reportFinished()
    }

    fun navigateToLogin() {
        userModuleNavigator.login()
    }

    fun restoreState(bundle: Bundle) {
        // On API 33 and above the typed getter is used, and any exception becomes null so a bad
        // entry only leaves the subject unset.
        val category = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            try {
                bundle.getParcelable(
                    "REPORT_CATEGORY",
                    ReportCategory::class.java
                )
            } catch (e: Exception) {
                null
            }
        } else {
            // On older APIs a value of another type is cast to null instead of throwing.
            bundle.getParcelable<Parcelable>("REPORT_CATEGORY") as? ReportCategory
        }
        // Only non-null values are pushed, so a missing key keeps whatever the subject already
        // holds.
        if (category != null) {
            subjects.category.onNext(category)
        }
        val answer = bundle.getString("REPORT_ANSWER")
        if (answer != null) {
            subjects.description.onNext(answer)
        }
        val location = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            try {
                bundle.getParcelable(
                    "REPORT_LOCATION",
                    Coordinates::class.java
                )
            } catch (e: Exception) {
                null
            }
        } else {
            bundle.getParcelable<Parcelable>("REPORT_LOCATION") as? Coordinates
        }
        if (location != null) {
            subjects.location.onNext(location)
        }
    }

    /**
     * A subject that never received a value writes null here, which restoreState then skips.
     */
    fun saveState(bundle: Bundle) {
        bundle.putParcelable(
            "REPORT_CATEGORY",
            subjects.category.value
        )
        bundle.putString(
            "REPORT_ANSWER",
            subjects.description.value
        )
        bundle.putParcelable(
            "REPORT_LOCATION",
            subjects.location.value
        )
    }

    /**
     * Category and description must already be set, or the !! throws a NullPointerException.
     * Location may be null.
     */
    fun submitReport(photoOne: Media?, photoTwo: Media?, photoThree: Media?) {
        // The list always has three entries, so getOrNull only passes through the given nulls, in
        // order, to image, additionalImage1 and additionalImage2.
        val photos = listOf(photoOne, photoTwo, photoThree)
        val id = subjects.category.value!!.id
        val answer = subjects.description.value!!
        val location = subjects.location.value
        reportSubmitter.submitParam(
            ReportDraft(
                categoryId = id,
                description = answer,
                coordinates = location,
                image = photos.getOrNull(index = 0),
                additionalImage1 = photos.getOrNull(index = 1),
                additionalImage2 = photos.getOrNull(index = 2),
            )
        )
    }

    /**
     * Replaces the previous location, so the next save or submit uses this position.
     */
    fun updateLocation(position: LatLng) {
        subjects.location.onNext(position.toLocationPoint())
    }
}
