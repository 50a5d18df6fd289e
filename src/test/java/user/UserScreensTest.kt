package user

import app.config.UserConfig
import app.di.NetworkModule
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.android.material.textfield.TextInputLayout
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.robolectric.shadows.ShadowDialog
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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

    private fun canLogIn(password: String) =
        runCatching { iam.getRefreshToken(email, password, "partner", "secret").blockingGet() }.isSuccess

    private fun token() = (module.userServiceApi.state.blockingFirst() as LoginState.LoggedIn).token.accessToken

    private fun storedProfile() = JSONObject(OkHttpClient().newCall(Request.Builder()
        .url("https://auth-portal.example/api/v1/iam-management/user/me").header("Authorization", "Bearer ${token()}")
        .build()).execute().body!!.string())

    private fun snackbarText() = host.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    private fun signedIn() {
        registered()
        navigator.login(email)
        type(R.id.password, "Secret123")
        click(R.id.loginButton)
        host.awaitUntil { loggedInEmail() != null }
    }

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

    @Test
    fun aWrongPasswordIsRefusedWithTheStandInsAnswer() {
        registered()
        navigator.login(email)
        type(R.id.password, "Wrong1234")

        click(R.id.loginButton)
        host.awaitUntil { snackbarText() != null }

        assertEquals(null, loggedInEmail())
        assertTrue(snackbarText()!!.isNotEmpty())
    }

    @Test
    fun anAddressWithoutDomainIsNotSent() {
        registered()
        navigator.login(null)
        type(R.id.email, "vera@")
        type(R.id.password, "Secret123")

        click(R.id.loginButton)
        host.awaitUntil { false }

        assertEquals(null, loggedInEmail())
        assertEquals(host.getString(R.string.errorInvalidEmail), view<TextInputLayout>(R.id.emailWrapper).error)
    }

    @Test
    fun registeringWithTheFormCreatesTheAccountAtTheStandIn() {
        navigator.register(null)
        type(R.id.firstName, "Anna")
        type(R.id.lastName, "Kiss")
        type(R.id.email, email)
        type(R.id.newPassword, "Secret123")
        type(R.id.newPasswordConfirmation, "Secret123")
        view<CheckBox>(R.id.acceptDPPolicyCheckbox).isChecked = true
        view<CheckBox>(R.id.acceptTCCheckbox).isChecked = true

        click(R.id.next)
        host.awaitUntil { false }
        if (view<View>(R.id.listLayout).visibility == View.VISIBLE) click(R.id.skip)
        host.awaitUntil { mails().length() > 0 }

        assertTrue(canLogIn("Secret123"))
        assertEquals("confirm", mails().getJSONObject(0).getString("kind"))
    }

    @Test
    fun theForgottenPasswordSheetAsksForTheResetMail() {
        registered()
        navigator.forgottenPassword(email)

        click(R.id.sendEmail)
        host.awaitUntil { mails().length() > 1 }

        assertEquals("reset", mails().getJSONObject(1).getString("kind"))
    }

    @Test
    fun theResetLinkSetsTheNewPassword() {
        registered()
        OkHttpClient().newCall(Request.Builder().url("https://auth-portal.example/api/v1/iam-management/account/forgotpassword")
            .post("{\"email\":\"$email\"}".toRequestBody("application/json".toMediaType())).build()).execute().close()
        val token = mails().getJSONObject(1).getString("token")
        host.dispatch("/reset-password/", bundleOf("email" to email, "token" to token))
        type(R.id.emailInput, "Newpass123")
        type(R.id.phoneInput, "Newpass123")

        click(R.id.actionButton)
        host.awaitUntil { canLogIn("Newpass123") }

        assertTrue(canLogIn("Newpass123"))
    }

    @Test
    fun theActivationLinkConfirmsTheAddress() {
        registered()
        val token = mails().getJSONObject(0).getString("token")

        host.dispatch("/activate-user/", bundleOf("email" to email, "token" to token))
        host.awaitUntil { ShadowDialog.getLatestDialog() != null }

        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
        assertEquals(host.getString(R.string.userActivationSuccess), message)
    }

    @Test
    fun editingTheProfileSavesTheNewNameAtTheStandIn() {
        signedIn()
        navigator.editProfile()
        host.awaitUntil { view<EditText>(R.id.firstName).text.toString() == "Vera" }
        type(R.id.firstName, "Veronika")

        click(R.id.saveButton)
        host.awaitUntil { storedProfile().optString("firstName") == "Veronika" }

        assertEquals("Veronika", storedProfile().optString("firstName"))
    }

    @Test
    fun changingThePasswordLetsTheUserInWithTheNewOne() {
        signedIn()
        navigator.changePassword()
        type(R.id.currentPassword, "Secret123")
        type(R.id.newPassword, "Changed123")
        type(R.id.newPasswordConfirmation, "Changed123")

        click(R.id.changePassword)
        host.awaitUntil { canLogIn("Changed123") }

        assertTrue(canLogIn("Changed123"))
    }

    @Test
    fun deletingTheAccountRemovesItFromTheStandIn() {
        signedIn()
        navigator.selfDelete()
        host.awaitUntil { false }

        click(R.id.secondaryButton)
        host.awaitUntil { !canLogIn("Secret123") }

        assertFalse(canLogIn("Secret123"))
    }
}
