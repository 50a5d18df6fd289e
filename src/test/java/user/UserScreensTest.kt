package user

import app.config.UserConfig
import app.di.NetworkModule
import android.view.View
import android.widget.EditText
import app.navigation3.TabNavigator
import app.navigation3.TermsNavigator
import app.ui.AnalyticsLogger
import com.obrevik.user.RouterDispatcherUserModuleNavigator
import com.obrevik.user.UserModule
import com.obrevik.budapest13.R
import com.obrevik.user.network.IAMWebService
import com.obrevik.user.network.dto.RegistrationDto
import com.obrevik.weather.ScreenHost
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import session.LoginState

/**
 * The user screens reached through UserModule and its router navigator, as the module assembler
 * wires them (with UserConfig and the cookie-keeping client), against the stand-in IAM.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UserScreensTest {
    private val host = Robolectric.buildActivity(ScreenHost::class.java).setup().get()
    private val navigator = RouterDispatcherUserModuleNavigator(host)
    private inline fun <reified T> none(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T
    private val client = NetworkModule.provideOkHttpClient(HttpLoggingInterceptor(), NetworkModule.createCookieManager())
    private val module = UserModule(navigator, client, host.applicationContext, UserConfig, none<AnalyticsLogger>(),
        none<TabNavigator>(), none<TermsNavigator>()).also { it.refresh(); host.modules += it }

    private val email = "user.${System.nanoTime()}@example.com"
    private val iam = Retrofit.Builder().baseUrl("https://auth-portal.example/")
        .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build())).client(OkHttpClient()).build()
        .create(IAMWebService::class.java)

    private fun registered(password: String = "Secret123") = apply {
        iam.register(RegistrationDto(email, password, "Vera", "Kovacs")).blockingGet()
    }

    /** The mails that the stand-in IAM sent to the address: kind and one-time token. */
    private fun mails() = JSONArray(OkHttpClient().newCall(Request.Builder()
        .url("https://auth-portal.example/stand-in/mail?to=$email").build()).execute().body!!.string())

    private fun loggedInEmail() = (module.userServiceApi.state.blockingFirst() as? LoginState.LoggedIn)?.user?.email

    private fun <T : View> view(id: Int): T = host.findViewById(id)
    private fun type(id: Int, text: String) = view<EditText>(id).setText(text)
    private fun click(id: Int) = view<View>(id).performClick()

    @Test
    fun loggingInWithTheRegisteredPasswordSignsTheUserIn() {
        registered()
        navigator.login(null)
        type(R.id.email, email)
        type(R.id.password, "Secret123")

        click(R.id.loginButton)
        host.awaitUntil { loggedInEmail() != null }

        assertEquals(email, loggedInEmail())
    }
}
