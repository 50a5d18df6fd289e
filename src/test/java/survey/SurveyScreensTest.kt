package survey

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.coupon.service.CouponValidationService
import app.di.ModuleProviders
import app.navigation.FragmentNavigator
import app.navigation.UrlRouter
import app.navigation3.AccountNavigator
import app.navigation3.TabNavigator
import app.ui.ActionHandler
import app.ui.BaseAppBarFragment
import app.ui.MenuProvider
import com.obrevik.budapest13.R
import com.obrevik.common.user.domain.model.Profile
import com.obrevik.common.user.domain.model.Token
import com.obrevik.common.user.domain.model.User
import com.obrevik.survey.RouterDispatcherSurveyModuleNavigator
import com.obrevik.survey.SurveyModule
import com.obrevik.user.network.IAMWebService
import com.obrevik.user.network.dto.RegistrationDto
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.lang.reflect.Proxy
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import session.LoginState
import testing.SignedInUser
import survey.model.Frequency
import survey.ui.SurveyFinishFragment
import ui.surveylist.SurveyListFragment

/**
 * The survey screens reached through the survey module, the url router and the survey navigator,
 * as the module assembler wires them, against the stand-in server with a freshly registered user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SurveyScreensTest {

    class Host : AppCompatActivity(), ActionHandler {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = R.id.container })
        }
        override fun handle(fragment: BaseAppBarFragment) {
            fragment.createAppBar(FrameLayout(this))
        }
    }

    private val host = Robolectric.buildActivity(Host::class.java).setup().get()

    private val users = SignedInUser("voter")

    private val router = UrlRouter(
        FragmentNavigator(null, ModuleProviders.provideMenuRepository(host)).also { it.attach(host) },
        ModuleProviders.provideMenuRepository(host)
    )
    private val navigator = RouterDispatcherSurveyModuleNavigator(router)
    private val tabsOpened = mutableListOf<Any?>()

    init {
        val module = SurveyModule(
            users, OkHttpClient(), app.config.SurveyConfig(null, R.string.menuItemSurveyOneTime, Frequency.ALL), navigator,
            none(AccountNavigator::class.java),
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TabNavigator::class.java)) { _, m, args -> if (m.name == "lanlaToByMenuItemTextId") tabsOpened += args[0]; null } as TabNavigator
        ).also { it.refresh() }
        ModuleProviders.provideNavigationRouter(mutableMapOf<String, MenuProvider>(), router).registerModule(module, "survey/all")
    }

    private fun <T> none(type: Class<T>): T = type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, _, _ -> null })

    private fun awaitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    private inline fun <reified T : TextView> find(text: String): T? =
        views(host.window.decorView).filterIsInstance<T>().firstOrNull { it.text.toString() == text && it.isShown }

    private fun listTitles(): List<String> {
        val list = host.supportFragmentManager.findFragmentByTag("/survey/all") as SurveyListFragment? ?: return emptyList()
        val rows = list.binding.surveyListHolder
        return (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.survey_type_title).text.toString() }
    }

    private fun finishMessage(): String? =
        (host.supportFragmentManager.findFragmentByTag("/survey/all/finish") as SurveyFinishFragment?)
            ?.view?.findViewById<TextView>(R.id.survey_success_message)?.text?.toString()

    private fun answerCitySurvey(isCouponSurvey: Boolean = false) {
        navigator.surveyStart("all", "s-city", isCouponSurvey)
        awaitUntil { views(host.window.decorView).any { it is EditText && it.isShown } }
        views(host.window.decorView).filterIsInstance<EditText>().first { it.isShown }.setText("More benches")
        find<Button>("Next")!!.performClick()
        awaitUntil { find<RadioButton>("Monthly") != null }
        find<RadioButton>("Monthly")!!.performClick()
        find<Button>("Next")!!.performClick()
        awaitUntil { find<CheckBox>("Transport") != null }
        find<CheckBox>("Transport")!!.performClick()
        find<Button>("Complete")!!.performClick()
        awaitUntil { finishMessage() != null }
    }

    @Test
    fun theListShowsTheAnswerableSurveysAndASurveysDetails() {
        navigator.surveyList("all")
        awaitUntil { listTitles().size == 2 }
        assertEquals(listOf("City services", "Photo contest"), listTitles())

        val rows = (host.supportFragmentManager.findFragmentByTag("/survey/all") as SurveyListFragment).binding.surveyListHolder
        rows.getChildAt(0).performClick()
        awaitUntil { views(host.window.decorView).any { it is TextView && it.text.startsWith("How do you find") } }
        assertEquals(true, views(host.window.decorView).any { it is TextView && it.text.startsWith("How do you find the city's services?") })
    }

    @Test
    fun answeringStepByStepSendsTheAnswersAndShowsTheResult() {
        answerCitySurvey()

        assertEquals("Thank you! 3 answers to City services were received.", finishMessage())
        find<Button>("Done")!!.performClick()
        assertEquals(listOf<Any?>(R.string.menuItemSurveyOneTime), tabsOpened)
    }

    @Test
    fun aCouponsSurveyGoesBackToTheCouponWhenDone() {
        answerCitySurvey(isCouponSurvey = true)
        find<Button>(host.getString(R.string.survey_finish_button))!!.performClick()

        assertEquals(listOf<Any?>(R.string.menuItemCoupon), tabsOpened)
    }

    @Test
    fun anAnsweredOneTimeSurveyLeavesTheList() {
        answerCitySurvey()
        navigator.surveyList("all")
        awaitUntil { listTitles().isNotEmpty() }

        assertEquals(listOf("Photo contest"), listTitles())
    }
}
