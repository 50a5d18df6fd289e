package report

import app.coupon.service.CouponValidationService
import app.navigation3.AccountNavigator
import app.navigation3.ReportNavigator
import app.report.ReportPresenter
import app.report.details.ReportDetailsRepositoryImpl
import app.report.list.ReportDataRepositoryImpl
import app.report.viewmodel.ReportListViewModel
import app.report.viewmodel.ReportListViewModel.ReportsState
import app.report2.RatingValue
import app.report2.ReportDraft
import app.report2.ReportStatus
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.obrevik.common.network.dto.PagedListDto
import com.obrevik.common.user.domain.model.Profile
import com.obrevik.common.user.domain.model.Token
import com.obrevik.common.user.domain.model.User
import com.obrevik.report.network.dtos.DataWithLabelDto
import com.obrevik.report.network.dtos.RatingItemDto
import com.obrevik.report.network.dtos.ReportCategoryDto
import com.obrevik.report.network.dtos.ReportCategoryTitleDto
import com.obrevik.report.network.dtos.ReportDetailsItemDto
import com.obrevik.report.network.dtos.ReportListItemDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.exceptions.CompositeException
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import report2.ReportRepositoryImpl
import reporting.ReportingPresenter
import reporting.ReportingPresenter.UiModel
import retrofit2.HttpException
import retrofit2.Response
import session.LoginState
import java.lang.reflect.Proxy

/** The report rules: list filters and login, the map's bounds, a deleted category, details mapping and rating. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReportRulesTest {
    private val titles = listOf(ReportCategoryTitleDto("en", "Pothole"))
    private val lamp = listOf(ReportCategoryTitleDto("en", "Street lighting"))
    private var publicCalls = 0
    private var ownCalls = 0
    private val rated = mutableListOf<RatingItemDto>()
    private var submitError: Throwable? = null

    private fun item(id: String, status: String, titles: List<ReportCategoryTitleDto>, lat: Double?) =
        ReportListItemDto(id, titles, "2026-12-01T10:00:00Z", true, "d$id", DataWithLabelDto(status, status), null, lat, 19.0)

    private val api = object : ReportApi {
        override fun fetchReport(id: String) = Single.just(details("https://city-portal.example/image/null", ""))
        override fun fetchReportCategories() = Single.just(listOf(ReportCategoryDto("p", "road-damage", titles)))
        override fun fetchReportList(): Single<PagedListDto<ReportListItemDto>> = Single.fromCallable {
            publicCalls++
            PagedListDto(listOf(item("1", "opened", titles, 47.5), item("2", "closed", lamp, 47.5), item("3", "opened", titles, null)), 3)
        }
        override fun fetchMyReports(): Single<PagedListDto<ReportListItemDto>> =
            Single.fromCallable { ownCalls++; PagedListDto(emptyList<ReportListItemDto>(), 0) }
        override fun fetchReportDetails(id: String) = fetchReport(id)
        override fun submitReport(report: ReportDraft) = submitError?.let { Completable.error(it) } ?: Completable.complete()
        override fun rateReport(reportId: String, ratingItemDto: RatingItemDto) = Completable.fromAction { rated += ratingItemDto }
    }

    private fun details(imageUrl: String, response: String) = ReportDetailsItemDto(
        titles, "2026-12-01T10:00:00Z", "Hole", DataWithLabelDto("in_progress", "In progress"),
        imageUrl, null, null, response, null, "like", 47.5, 19.0, null
    )

    private fun users(state: LoginState) = object : CouponValidationService {
        override val state: Observable<LoginState> = Observable.just(state)
        override fun submitCodeForCompletable(action: (code: String) -> Completable) = action("Bearer t")
        override fun <T : Any> submitCodeForSingle(action: (code: String) -> Single<T>) = action("Bearer t")
    }

    private val loggedIn = LoginState.LoggedIn(User("a@b.example", "x", Profile("A", "B", null, null)), Token("t", "Bearer", "r", 60))

    private inline fun <reified T> noOp(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    private fun listModel(state: LoginState) = ReportListViewModel(
        ReportDataRepositoryImpl(api, users(state)), ReportRepositoryImpl(api, users(state)), noOp<ReportNavigator>(), noOp<AccountNavigator>()
    )

    @Before
    fun setUp() = RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun ownReportsOfALoggedOutUserAskForLoginWithoutACall() {
        val model = listModel(LoginState.LoggedOut())
        val states = model.state.test()
        model.onViewModeOwnClicked()
        model.refresh()
        assertEquals(ReportsState.NotLoggedIn, states.values().last())
        assertEquals(0, ownCalls)
    }

    @Test
    fun hiddenStatusAndCategoryNarrowTheListAndTheMapKeepsOnlyPlacedReportsInBounds() {
        val model = listModel(loggedIn)
        val states = model.state.test()
        model.refresh()
        model.hideStatus(ReportStatus.CLOSED)
        model.setSelectedCategory(model.categoryList.single())
        model.refresh()
        assertEquals(listOf("1", "3"), (states.values().last() as ReportsState.ReportsLoadedList).items.map { it.id })
        assertEquals("road_damage", model.categoryList.single().iconName)

        model.setBounds(LatLngBounds(LatLng(47.0, 18.0), LatLng(48.0, 20.0)))
        model.reloadReports()
        assertEquals(listOf("1"), (states.values().last() as ReportsState.ReportsLoadedMap).items.map { it.id })
        model.setBounds(LatLngBounds(LatLng(40.0, 18.0), LatLng(41.0, 20.0)))
        model.reloadReports()
        assertTrue((states.values().last() as ReportsState.ReportsLoadedMap).items.isEmpty())
    }

    @Test
    fun aReportRefusedWithNotFoundMeansItsCategoryIsGone() {
        val presenter = ReportingPresenter(ReportRepositoryImpl(api, users(loggedIn)), noOp(), noOp())
        val states = presenter.state.test()
        presenter.inject()
        assertEquals("p", (states.values().last() as UiModel.SuccessReportTypes).reportCategoryList.single().id)
        presenter.viewModel.category.onNext((states.values().last() as UiModel.SuccessReportTypes).reportCategoryList.single())
        presenter.viewModel.description.onNext("Hole")
        val notFound = HttpException(Response.error<Any>(404, "{}".toResponseBody()))
        submitError = CompositeException(notFound, IllegalStateException())
        presenter.submitReport(null, null, null)
        assertEquals(UiModel.ErrorState.ReportNotFound, states.values().last())
        submitError = notFound
        presenter.submitReport(null, null, null)
        assertTrue(states.values().last() is UiModel.ErrorState.ErrorReportSubmit)
    }

    @Test
    fun categoriesAreNotLoadedForALoggedOutUser() {
        val presenter = ReportingPresenter(ReportRepositoryImpl(api, users(LoginState.LoggedOut())), noOp(), noOp())
        val states = presenter.state.test()
        presenter.inject()
        assertEquals(UiModel.Idle, states.values().last())
    }

    @Test
    fun detailsDropNullImagesAndEmptyResponsesAndALikeIsSentAsItsName() {
        val presenter = ReportPresenter(ReportDetailsRepositoryImpl(api))
        val states = presenter.state.test()
        presenter.loadReport(false, "7")
        val details = (states.values().last() as ReportPresenter.ReportState.Success).details
        assertNull(details.imageUrl)
        assertNull(details.response.message)
        assertEquals(ReportStatus.IN_PROGRESS, details.status)
        assertEquals(RatingValue.LIKE, details.rating)

        presenter.dislikeReport("7")
        assertEquals(ReportPresenter.ReportState.RatingSuccess(RatingValue.DISLIKE), states.values().last())
        assertEquals("dislike", rated.single().rating)
    }
}
