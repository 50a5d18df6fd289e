package selrora

import android.view.View
import android.widget.TextView
import app.form2.InputFieldView
import app.model.HceCardStatus
import app.navigation3.TabNavigator
import app.sshstorage.SshCardPreferences
import app.sshstorage.SshWidgetPreferences
import com.obrevik.selrora.RouterDispatcherSelroRaModuleNavigator
import com.obrevik.selrora.SelroRaModule
import com.obrevik.smartcity.moduleconfig.SelroRaModuleConfiguration
import com.obrevik.weather.ScreenHost
import java.lang.reflect.Proxy
import java.net.CookieManager
import okhttp3.OkHttpClient
import option.Some
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sdk.SdkClient
import selrora.details.SelroRaDetailsFragment
import selrora.login.SelroRaLoginFragment
import store.LoyaltyDataStore
import ui.downloadhce.DownloadHceFragment

/**
 * The card enrolment screens reached through SelroRaModule and its navigator, as the module
 * assembler wires them, against the stand-in card service (seeded account 4111111111111111).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SelroRaScreensTest {
    private val host = Robolectric.buildActivity(ScreenHost::class.java).setup().get()
    private val tabsOpened = mutableListOf<Any?>()
    private val tabs = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TabNavigator::class.java)) { _, m, args ->
        tabsOpened += m.name; if (m.returnType == Boolean::class.javaPrimitiveType) false else null
    } as TabNavigator
    private val navigator = RouterDispatcherSelroRaModuleNavigator(host)
    private val module = SelroRaModule(
        host.applicationContext, null, OkHttpClient(), CookieManager(),
        SelroRaModuleConfiguration, null, navigator, tabs
    ).also { it.refresh(); host.modules += it }

    private inline fun <reified T> screen(url: String): T = host.supportFragmentManager.findFragmentByTag(url) as T

    private fun snackbarText(): String? =
        host.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    private fun logIn(cardNumber: String, password: String): SelroRaLoginFragment {
        navigator.login(false)
        val login = screen<SelroRaLoginFragment>("/selrora/login")
        host.awaitUntil { login.binding.formHolder.childCount == 2 }
        fun field(i: Int) = (login.binding.formHolder.getChildAt(i) as InputFieldView).inputBinding!!.formItemValue
        field(0).setText(cardNumber)
        field(1).setText(password)
        login.binding.loginButton.performClick()
        return login
    }

    @Test
    fun loggingInKeepsTheCardWithTheBalanceTheServiceHolds() {
        logIn("4111 1111 1111 1111".replace(" ", ""), "secret1")
        val cards = SshCardPreferences(host)
        host.awaitUntil { cards.getCard() is Some && SshWidgetPreferences(host).getWidgetInfo() is Some }

        val card = (cards.getCard() as Some).value
        assertEquals("4111111111111111", card.cardNumber)
        assertEquals(1250L, card.creditBalance)
        assertEquals("Anna Kovacs", SshWidgetPreferences(host).getWidgetInfo().getOrNull()?.nameOnCard)
    }

    @Test
    fun aWrongPasswordShowsTheFormAgainWithTheServicesMessage() {
        val login = logIn("4111111111111111", "wrong")
        host.awaitUntil { login.binding.invalidFormLabel.visibility == View.VISIBLE }

        val cardField = login.binding.formHolder.getChildAt(0) as InputFieldView
        assertEquals("The card number or the password is wrong", cardField.inputBinding!!.formItemLayout.error)
        assertTrue(SshCardPreferences(host).getCard() !is Some)
    }

    @Test
    fun aCardNumberThatFailsTheChecksumIsNotSent() {
        val login = logIn("4111111111111112", "secret1")

        val cardField = login.binding.formHolder.getChildAt(0) as InputFieldView
        assertEquals(host.getString(com.obrevik.budapest13.R.string.selroRaCardNumberError), cardField.inputBinding!!.formItemLayout.error)
        assertTrue(login.binding.loginButton.isEnabled)
    }

    @Test
    fun theDetailsShowTheBalanceAndHistoryOfTheLoggedInCard() {
        logIn("4111111111111111", "secret1")
        host.awaitUntil { SshCardPreferences(host).getCard() is Some }

        navigator.details()
        val details = screen<SelroRaDetailsFragment>("/selrora/details")
        host.awaitUntil { details.binding.transactionsContainer.adapter!!.itemCount == 2 }

        assertEquals("1,250", details.binding.selroRaBalance.text.toString())
        assertEquals("4111 1111 1111 1111", details.binding.cardNumber.text.toString())
        assertEquals(2, details.binding.transactionsContainer.adapter!!.itemCount)
    }

    @Test
    fun activatingThePhoneCardStoresItForTheReaderAndAsTheActiveCard() {
        SdkClient.getInstance().addActivation("anna@example.com", "12345678", "5000000000000001")
        navigator.downloadHceCard()
        val activation = screen<DownloadHceFragment>("/selrora/download_hce_card")
        activation.binding.downloadHceEmail.setText("anna@example.com")
        activation.binding.downloadHceSmsCode.setText("12345678")
        activation.binding.downloadHceButton.performClick()
        host.awaitUntil { SshCardPreferences(host).getCard() is Some }

        val card = (SshCardPreferences(host).getCard() as Some).value
        assertEquals(HceCardStatus.ACTIVE, card.hceCardInfo?.hceCardStatus)
        assertEquals("5000000000000001", card.hceCardInfo?.cardNumber)
        assertEquals("5000000000000001", LoyaltyDataStore(host).defaultCard.cardNumber)
    }

    @Test
    fun aWrongSmsCodeActivatesNothing() {
        SdkClient.getInstance().addActivation("bela@example.com", "87654321", "5000000000000002")
        navigator.downloadHceCard()
        val activation = screen<DownloadHceFragment>("/selrora/download_hce_card")
        activation.binding.downloadHceEmail.setText("bela@example.com")
        activation.binding.downloadHceSmsCode.setText("00000000")
        activation.binding.downloadHceButton.performClick()
        host.awaitUntil { snackbarText() != null }

        assertEquals(host.getString(com.obrevik.budapest13.R.string.selroRaDownloadHceFailure), snackbarText())
        assertNull(LoyaltyDataStore(host).defaultCard)
    }
}
