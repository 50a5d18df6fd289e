package app.report.viewmodel

import app.navigation3.AccountNavigator
import app.navigation3.ReportNavigator
import app.report.list.ReportDataRepository
import app.report2.ReportCategory
import app.report2.ReportListItem
import app.report2.ReportStatus
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import report2.ReportRepository
import session.LoginState

/**
 * Public or own reports for the list and the map, narrowed by a category and by hidden statuses.
 * The list is loaded by refresh(); the map shows the loaded reports inside the camera bounds.
 */
class ReportListViewModel(
    private val reports: ReportDataRepository,
    private val categories: ReportRepository,
    private val reportNavigator: ReportNavigator,
    private val accountNavigator: AccountNavigator,
) {
    enum class ViewMode { PUBLIC, OWN }

    sealed class ReportsState {
        object LoadingMap : ReportsState()
        object ErrorDialogState : ReportsState()
        data class ErrorMap(val throwable: Throwable) : ReportsState()
        data class ReportsLoadedMap(val items: List<ReportListItem>) : ReportsState()
        object LoadingList : ReportsState()
        data class ErrorList(val throwable: Throwable, val clear: Boolean) : ReportsState()
        object NotLoggedIn : ReportsState()
        data class ReportsLoadedList(val items: List<ReportListItem>) : ReportsState()
    }

    private val states = BehaviorSubject.create<ReportsState>()
    val state: Observable<ReportsState> = states
    private val modes = BehaviorSubject.createDefault(ViewMode.PUBLIC)
    val viewMode: Observable<ViewMode> = modes
    private val disposables = CompositeDisposable()

    /** The statuses hidden from the list and the map. */
    val statusFilters = mutableSetOf<ReportStatus>()
    val hiddenStatuses: Set<ReportStatus> get() = statusFilters
    private var category: ReportCategory? = null
    val selectedCategory: ReportCategory? get() = category
    var categoryList: List<ReportCategory> = emptyList()
        private set
    private var loaded: List<ReportListItem> = emptyList()
    private var bounds: LatLngBounds? = null

    fun setSelectedCategory(value: ReportCategory?) {
        category = value
    }

    fun hideStatus(status: ReportStatus) {
        statusFilters += status
    }

    fun showStatus(status: ReportStatus) {
        statusFilters -= status
    }

    fun hasActiveFilters(): Boolean = category != null || statusFilters.isNotEmpty()

    fun onViewModePublicClicked() = modes.onNext(ViewMode.PUBLIC)

    fun onViewModeOwnClicked() = modes.onNext(ViewMode.OWN)

    /**
     * Loads the categories once and the reports of the current view mode; own reports need a
     * logged-in user.
     */
    fun refresh() {
        disposables.clear()
        states.onNext(ReportsState.LoadingList)
        if (categoryList.isEmpty()) {
            disposables.add(categories.getCategories().subscribe({ categoryList = it }, { }))
        }
        val own = modes.value == ViewMode.OWN
        disposables.add(
            reports.observeCurrentUser().firstOrError()
                .flatMap { login ->
                    when {
                        own && login !is LoginState.LoggedIn -> Single.just(ReportsState.NotLoggedIn)
                        else -> (if (own) reports.getOwnReports() else reports.getPublicReports())
                            .map<ReportsState> { items ->
                                loaded = items
                                ReportsState.ReportsLoadedList(filtered(items))
                            }
                    }
                }
                .subscribeOn(Schedulers.io())
                .subscribe(states::onNext) { states.onNext(ReportsState.ErrorList(it, hasActiveFilters())) }
        )
    }

    fun setBounds(value: LatLngBounds) {
        bounds = value
    }

    /** Shows on the map the loaded reports that pass the filters and lie inside the bounds. */
    fun reloadReports() {
        states.onNext(ReportsState.LoadingMap)
        val inside = filtered(loaded).filter { item ->
            val lat = item.latitude
            val lng = item.longitude
            lat != null && lng != null && bounds?.contains(LatLng(lat, lng)) != false
        }
        states.onNext(ReportsState.ReportsLoadedMap(inside))
    }

    private fun filtered(items: List<ReportListItem>) = items.filter { item ->
        item.status !in statusFilters && category.let { it == null || it.titles == item.categoryTitles }
    }

    fun openReportDetails(isPublic: Boolean, id: String) = reportNavigator.reportDetails(isPublic, id)

    fun onCreateReportClicked() = reportNavigator.createReport()

    /** Leads a user who is not logged in to the login screen. */
    fun logout() = accountNavigator.login()
}
