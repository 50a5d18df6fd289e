/*
 * Drives an area-of-interest picker by merging three request streams into one state observable:
 * the public list download, the user selection download and the selection upload. Each stream
 * starts with Loading. Downloads end in SuccessfulDownload or Error, while an upload ends in Idle
 * whether it succeeds or fails, and failures are only logged. The current selection lives in the
 * BehaviorSubject inside selectionState, which the save, restore, upload and publish methods read
 * or write. A selection can also be stored per user through the repository and later resubmitted
 * by loadUserSelection.
 */
package lorderel

import io.reactivex.rxjava3.subjects.BehaviorSubject
import android.os.Bundle
import app.lorderel.LordeRelRepository
import app.coupon.service.CouponValidationService
import app.interests.json.AreaOfInterestJson
import app.ui.sameContents
import app.ui.ParameterizedObservable
import app.ui.StateHolder
import app.ui.replayingObservable
import com.obrevik.user.lorderel.domain.model.AreaOfInterestItem
import timber.log.Timber
import option.Some
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import com.squareup.moshi.Moshi

open class LordeRelPresenter<T : LordeRelPresenter.UiModel>(
    private val interactor: LordeRelRepository,
    private val moshi : Moshi,
    private val userService: CouponValidationService? = null
) : StateHolder<LordeRelPresenter.UiModel> {

    val selectionState = SelectionState()

    private val publicDownloadRelay = replayingObservable<UiModel> {
        interactor.downloadPublicLordeRel()
            .map(::mapDownloadList)
            .onErrorReturn(::mapDownloadError)
            .toObservable()
            .startWithItem(UiModel.Loading)
    }

    /**
     * With no userService, the upload step completes at once, so publishing only emits Loading and
     * then Idle. Otherwise the service supplies the first argument to uploadLordeRel, alongside
     * the ids of the chosen items.
     */
    private val selectionRelay = ParameterizedObservable<UiModel, List<AreaOfInterestItem>> { list ->
            (userService?.submitCodeForCompletable {
                interactor.uploadLordeRel(it, list.map { it.id })
            } ?: Completable.complete())
                .toSingleDefault<UiModel>(UiModel.Idle)
                .toObservable()
                .startWithItem(UiModel.Loading)
                .onErrorReturn(::mapUploadError)
    }

    /**
     * Without a userService this yields a SuccessfulDownload with an empty list instead of calling
     * the repository.
     */
    private val userDownloadRelay = replayingObservable<UiModel> {
        (userService?.submitCodeForSingle {
            interactor.downloadUserLordeRel(it)
        } ?: Single.just(emptyList()))
            .map(::mapUserList)
            .onErrorReturn(::mapUserError)
            .toObservable()
            .startWithItem(UiModel.Loading)
    }

    val downloadPublicLordeRelObservable: Observable<UiModel> by publicDownloadRelay
    val uploadLordeRelObservable: Observable<UiModel> by selectionRelay
    val downloadUserLordeRelObservable: Observable<UiModel> by userDownloadRelay

    override val state: Observable<UiModel> = Observable.merge(
        downloadPublicLordeRelObservable,
        uploadLordeRelObservable,
        downloadUserLordeRelObservable
    )

    /**
     * Compares the selected list against the subject's latest value; either one can be null before
     * anything has been selected or emitted.
     */
    fun hasChanges(): Boolean =
        !selectionState.selected.sameContents(selectionState.subject.value)

    /**
     * Does nothing when the bundle lacks the key, leaving the subject as it was.
     */
    fun restoreState(bundle : Bundle){
        bundle.getString(SELECTED_AREA_OF_INTERESTS)?.let { string ->
            selectionState.subject.onNext(AreaOfInterestJson.parseList(moshi,string))
        }
    }

    fun saveState(bundle : Bundle){
        selectionState.subject.value.let { list ->
            bundle.putString(SELECTED_AREA_OF_INTERESTS, AreaOfInterestJson.toJson(moshi,list))
        }
    }

    /**
     * Stores the selection locally for the user; if the subject holds no value yet, an empty list
     * is saved.
     */
    fun uploadSelection(user: String){
        selectionState.subject.value.let {
            interactor.saveSelectedLordeRel(user, it ?: emptyList())
        }
    }

    fun publishSelection(){
        selectionState.subject.value.let {
            selectionRelay.submitParam(it ?: emptyList())
        }
    }

    /**
     * Reads the stored selection. If it holds, say, two items, they are submitted for upload and
     * true is returned; an absent or empty selection returns false without uploading anything.
     */
    fun loadUserSelection(user: String) : Boolean =
        (interactor.getSelectedLordeRel(user) as? Some)?.value
            .orEmpty()
            .let { list ->
                list.isNotEmpty()
                    .also { if(it){
                        selectionRelay.submitParam(list)
                    }
                    }
            }

    fun clearSelection(user: String){
        interactor.clearSelectedLordeRel(user)
    }

    private fun mapDownloadList(lordeRelResponse: List<AreaOfInterestItem>): UiModel =
        UiModel.SuccessfulDownload(lordeRelResponse)

    private fun mapDownloadError(throwable: Throwable): UiModel =
        UiModel.Error(throwable)

    private fun mapUserList(lordeRelResponse: List<AreaOfInterestItem>): UiModel =
        UiModel.SuccessfulDownload(lordeRelResponse)

    private fun mapUserError(throwable: Throwable): UiModel =
        UiModel.Error(throwable)

    /**
     * Failures are logged and turned into Idle, so upload errors never reach the state stream as
     * Error.
     */
    private fun mapUploadError(t: Throwable): UiModel {
        Timber.e(t)
        return UiModel.Idle
    }


    open class UiModel {

        object Idle: UiModel()
        object Loading: UiModel()

        data class SuccessfulDownload(val lordeRel : List<AreaOfInterestItem>): UiModel()

        data class Error(val throwable: Throwable) : UiModel()
    }

    fun downloadPublicLordeRel() = publicDownloadRelay.emit(Unit)
    fun downloadUserLordeRel() = userDownloadRelay.emit(Unit)

    class SelectionState {

        val subject: BehaviorSubject<List<AreaOfInterestItem>> = BehaviorSubject.create()

        var selected: List<AreaOfInterestItem>? = null
    }

    private companion object {
        const val SELECTED_AREA_OF_INTERESTS = "SELECTED_AREA_OF_INTERESTS"
    }

}
