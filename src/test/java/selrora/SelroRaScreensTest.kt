package selrora

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.dashboard.order.SharedPrefsItemOrderRepository
import app.form2.InputFieldView
import app.model.HceCardStatus
import app.sshstorage.SshCardPreferences
import app.sshstorage.SshWidgetPreferences
import app.ui.DashboardItemType
import app.ui.toolbar.StepStrings
import app.wallet2.WalletFragment
import com.obrevik.budapest13.R
import com.obrevik.selrora.widget.presentation.SelroRaWidgetProvider
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import option.Some
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sdk.SdkClient
import selrora.details.SelroRaDetailsFragment
import selrora.enroll.form.AccountStatusStepFragment
import selrora.enroll.form.CompletedStepFragment
import selrora.enroll.form.EnrollFragment
import selrora.enroll.form.GarlaZoFragment
import selrora.login.SelroRaLoginFragment
import store.LoyaltyDataStore
import testing.Program
import ui.downloadhce.DownloadHceFragment

/**
 * The card enrolment screens reached from the running program through its router, against the
 * stand-in card service (seeded accounts 4111111111111111 and 4012888888881881).
 */
@RunWith(RobolectricTestRunner::class)
class SelroRaScreensTest {
    private val program = Program()
    private val context get() = program.activity

    init {
        // The app looks NFC up once a process: each test starts before that look-up, as a new process would.
        Class.forName("app.common.util.NfcAvailabilityKt").getDeclaredField("nfcAvailable").apply { isAccessible = true }.set(null, null)
    }

    private fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    private fun shownTexts() = views(context.window.decorView).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    private fun snackbarText(): String? =
        context.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    private fun field(holder: ViewGroup, name: String) =
        (0 until holder.childCount).map { holder.getChildAt(it) as InputFieldView }.first { it.fieldDescriptor.name == name }

    private fun logIn(cardNumber: String, password: String): SelroRaLoginFragment {
        program.open("/selrora/login")
        val login = program.shown<SelroRaLoginFragment>()
        program.awaitUntil(30) { login.binding.formHolder.childCount == 2 }
        field(login.binding.formHolder, "cardnumber").inputBinding!!.formItemValue.setText(cardNumber)
        field(login.binding.formHolder, "password").inputBinding!!.formItemValue.setText(password)
        login.binding.loginButton.performClick()
        return login
    }

    @Test
    fun loggingInKeepsTheCardAndOpensTheWalletWithItsBalance() {
        logIn("4111 1111 1111 1111".replace(" ", ""), "secret1")
        val cards = SshCardPreferences(context)
        program.awaitUntil(30) { cards.getCard() is Some && SshWidgetPreferences(context).getWidgetInfo() is Some }

        val card = (cards.getCard() as Some).value
        assertEquals("4111111111111111", card.cardNumber)
        assertEquals(1250L, card.creditBalance)
        assertEquals("Anna Kovacs", SshWidgetPreferences(context).getWidgetInfo().getOrNull()?.nameOnCard)
        // Without a keystore for the encrypted store, the password is not written in plain preferences.
        assertNull(context.getSharedPreferences("selrora_credentials", Context.MODE_PRIVATE).getString("password", null))
        program.awaitUntil(30) { program.find(context.supportFragmentManager, WalletFragment::class.java) != null && shownTexts().any { "1250" in it } }
        program.shown<WalletFragment>()
        assertTrue(shownTexts().toString(), shownTexts().any { "4111111111111111" in it && "1250" in it })
    }

    @Test
    fun aWrongPasswordShowsTheFormAgainWithTheServicesMessage() {
        val login = logIn("4111111111111111", "wrong")
        program.awaitUntil(30) { login.binding.invalidFormLabel.visibility == View.VISIBLE }

        val cardField = login.binding.formHolder.getChildAt(0) as InputFieldView
        assertEquals("The card number or the password is wrong", cardField.inputBinding!!.formItemLayout.error)
        assertTrue(SshCardPreferences(context).getCard() !is Some)
    }

    @Test
    fun aCardNumberThatFailsTheChecksumIsNotSent() {
        val login = logIn("4111111111111112", "secret1")

        val cardField = login.binding.formHolder.getChildAt(0) as InputFieldView
        assertEquals(context.getString(R.string.selroRaCardNumberError), cardField.inputBinding!!.formItemLayout.error)
        assertTrue(login.binding.loginButton.isEnabled)
    }

    @Test
    fun theDetailsShowTheBalanceAndHistoryOfTheLoggedInCard() {
        logIn("4111111111111111", "secret1")
        program.awaitUntil(30) { SshCardPreferences(context).getCard() is Some }

        program.open("/selrora/details")
        val details = program.shown<SelroRaDetailsFragment>()
        program.awaitUntil(30) { details.binding.transactionsContainer.adapter!!.itemCount == 2 }

        assertEquals("1,250", details.binding.selroRaBalance.text.toString())
        assertEquals("4111 1111 1111 1111", details.binding.cardNumber.text.toString())
        assertEquals(2, details.binding.transactionsContainer.adapter!!.itemCount)
    }

    /** Opens the enrolment from the route the wallet's offer uses and picks the physical card request. */
    private fun physicalCardForm(): Pair<EnrollFragment, GarlaZoFragment> {
        program.open("/selrora/enroll")
        val enroll = program.shown<EnrollFragment>()
        enroll.requireView().findViewById<View>(R.id.dividerFour).performClick()
        val form = program.shown<GarlaZoFragment>()
        program.awaitUntil(30) { form.binding.formHolder.childCount == 5 }
        return enroll to form
    }

    @Test
    fun requestingAPhysicalCardSendsTheFormAndShowsTheCompletedStep() {
        val (enroll, form) = physicalCardForm()
        val holder = form.binding.formHolder
        field(holder, "lastname").inputBinding!!.formItemValue.setText("Szabo")
        field(holder, "firstname").inputBinding!!.formItemValue.setText("Eva")
        program.awaitUntil(30) { field(holder, "nameoncard").inputBinding!!.formItemValue.text.toString() == "EVA SZABO" }
        assertEquals("EVA SZABO", field(holder, "nameoncard").inputBinding!!.formItemValue.text.toString())
        field(holder, "email").inputBinding!!.formItemValue.setText("eva@example.com")
        field(holder, "zipcode").inputBinding!!.formItemValue.setText("1011")
        enroll.requireView().findViewById<View>(R.id.stepperNextButton).performClick()
        program.awaitUntil(30) { program.find(enroll.childFragmentManager, CompletedStepFragment::class.java) != null }

        val completed = program.shown<CompletedStepFragment>()
        assertEquals(context.getString(StepStrings.requestCard), completed.binding.titleText.text.toString())
    }

    @Test
    fun anEmptyRequiredFieldKeepsTheRequestOnTheForm() {
        val (enroll, form) = physicalCardForm()
        val holder = form.binding.formHolder
        field(holder, "lastname").inputBinding!!.formItemValue.setText("Szabo")
        field(holder, "nameoncard").inputBinding!!.formItemValue.setText("EVA SZABO")
        field(holder, "email").inputBinding!!.formItemValue.setText("eva@example.com")
        field(holder, "zipcode").inputBinding!!.formItemValue.setText("1011")
        enroll.requireView().findViewById<View>(R.id.stepperNextButton).performClick()
        program.idle()

        assertNull(program.find(enroll.childFragmentManager, CompletedStepFragment::class.java))
        assertEquals(context.getString(R.string.errorMustNotBeEmpty), field(holder, "firstname").inputBinding!!.formItemLayout.error)
    }

    /** On a phone with NFC, opens the enrolment, picks the phone card request and logs in with the card, as its first form asks. */
    private fun phoneCardForm(cardNumber: String, password: String): Pair<EnrollFragment, GarlaZoFragment> {
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        program.open("/selrora/enroll")
        val enroll = program.shown<EnrollFragment>()
        assertEquals(View.VISIBLE, enroll.requireView().findViewById<View>(R.id.enrollSelroRaInfraUser).visibility)
        enroll.requireView().findViewById<View>(R.id.dividerThree).performClick()
        val form = program.shown<GarlaZoFragment>()
        val holder = form.binding.formHolder
        program.awaitUntil(30) { holder.childCount == 2 }
        field(holder, "cardnumber").inputBinding!!.formItemValue.setText(cardNumber)
        field(holder, "password").inputBinding!!.formItemValue.setText(password)
        enroll.requireView().findViewById<View>(R.id.stepperNextButton).performClick()
        program.awaitUntil(30) { field(holder, "phone").isShown }
        return enroll to form
    }

    /** The phone card status that the card service reports at a new login with the card. */
    private fun phoneCardStatusAtTheService(cardNumber: String, password: String): String {
        fun post(path: String, vararg fields: Pair<String, String>) = JSONObject(OkHttpClient().newCall(Request.Builder()
            .url("https://backend.example/selrora/$path")
            .post(FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()).build())
            .execute().body!!.string()).getJSONObject("response")
        val ssid = post("auth", "api_key" to "smartcity-card-api-key").getString("ssid")
        return post("login", "ssid" to ssid, "cardnumber" to cardNumber, "password" to password).getJSONObject("cardinfo").getString("status")
    }

    /** Fills the phone card form's e-mail and phone number and taps the stepper's Next. */
    private fun send(enroll: EnrollFragment, form: GarlaZoFragment, email: String, phone: String) {
        field(form.binding.formHolder, "email").inputBinding!!.formItemValue.setText(email)
        field(form.binding.formHolder, "phone").inputBinding!!.formItemValue.setText(phone)
        enroll.requireView().findViewById<View>(R.id.stepperNextButton).performClick()
    }

    @Test
    fun requestingAPhoneCardLeavesItPendingAtTheCardService() {
        val (enroll, form) = phoneCardForm("4012888888881881", "secret2")
        send(enroll, form, "bela.toth@example.com", "+36301234567")
        program.awaitUntil(30) { program.find(enroll.childFragmentManager, CompletedStepFragment::class.java) != null }

        assertEquals(context.getString(StepStrings.requestHceCard), program.shown<CompletedStepFragment>().binding.titleText.text.toString())
        assertEquals("P", phoneCardStatusAtTheService("4012888888881881", "secret2"))
    }

    @Test
    fun aPhoneNumberWithoutItsCountryCodeIsNotSent() {
        val (enroll, form) = phoneCardForm("4111111111111111", "secret1")
        send(enroll, form, "anna@example.com", "06301234567")
        program.idle()

        assertNull(program.find(enroll.childFragmentManager, CompletedStepFragment::class.java))
        assertEquals(context.getString(R.string.errorPhoneNumberFormat), field(form.binding.formHolder, "phone").inputBinding!!.formItemLayout.error)
    }

    @Test
    fun withoutNfcTheEnrolmentOffersOnlyTheCardholderOption() {
        // The device has no NFC unless a test gives it (phoneCardForm does).
        program.open("/selrora/enroll")
        val step = program.shown<AccountStatusStepFragment>().requireView()

        assertEquals(View.VISIBLE, step.findViewById<View>(R.id.enrollSelroRaCardholder).visibility)
        assertEquals(View.GONE, step.findViewById<View>(R.id.enrollSelroRaInfraUser).visibility)
        assertEquals(View.GONE, step.findViewById<View>(R.id.enrollSelroRaHceDownload).visibility)
    }

    @Test
    fun theHomeScreenWidgetShowsTheLoggedInCard() {
        logIn("4111111111111111", "secret1")
        program.awaitUntil(30) { SshWidgetPreferences(context).getWidgetInfo() is Some }
        val widgets = shadowOf(AppWidgetManager.getInstance(context))
        val widget = widgets.getViewFor(widgets.createWidget(SelroRaWidgetProvider::class.java, R.layout.selrora_widget))

        assertEquals("Anna Kovacs", widget.findViewById<TextView>(R.id.selroraWidgetName).text.toString())
        assertEquals("4111111111111111", widget.findViewById<TextView>(R.id.selroraWidgetNumber).text.toString())
    }

    @Test
    fun theDashboardCardOpensTheDetailsOfTheLoggedInCard() {
        logIn("4111111111111111", "secret1")
        program.awaitUntil(30) { SshCardPreferences(context).getCard() is Some }
        // The card as the user puts it on the dashboard with the dashboard's editor.
        SharedPrefsItemOrderRepository(context).save(listOf(DashboardItemType.SELRORA))
        program.open("/dashboard")
        val holder = { views(context.window.decorView).firstOrNull { it.id == R.id.selroraShortcutHolder && it.isShown } }
        program.awaitUntil(30) { holder()?.isEnabled == true }
        holder()!!.performClick()
        program.awaitUntil(30) { program.find(context.supportFragmentManager, SelroRaDetailsFragment::class.java)?.view != null }

        val details = program.shown<SelroRaDetailsFragment>()
        program.awaitUntil(30) { details.binding.selroRaBalance.text.isNotEmpty() }
        assertEquals("1,250", details.binding.selroRaBalance.text.toString())
    }

    @Test
    fun activatingThePhoneCardStoresItForTheReaderAndAsTheActiveCard() {
        SdkClient.getInstance().addActivation("anna@example.com", "12345678", "5000000000000001")
        program.open("/selrora/download_hce_card")
        val activation = program.shown<DownloadHceFragment>()
        activation.binding.downloadHceEmail.setText("anna@example.com")
        activation.binding.downloadHceSmsCode.setText("12345678")
        activation.binding.downloadHceButton.performClick()
        program.awaitUntil(30) { SshCardPreferences(context).getCard() is Some }

        val card = (SshCardPreferences(context).getCard() as Some).value
        assertEquals(HceCardStatus.ACTIVE, card.hceCardInfo?.hceCardStatus)
        assertEquals("5000000000000001", card.hceCardInfo?.cardNumber)
        assertEquals("5000000000000001", LoyaltyDataStore(context).defaultCard.cardNumber)
    }

    @Test
    fun aWrongSmsCodeActivatesNothing() {
        SdkClient.getInstance().addActivation("bela@example.com", "87654321", "5000000000000002")
        program.open("/selrora/download_hce_card")
        val activation = program.shown<DownloadHceFragment>()
        activation.binding.downloadHceEmail.setText("bela@example.com")
        activation.binding.downloadHceSmsCode.setText("00000000")
        activation.binding.downloadHceButton.performClick()
        program.awaitUntil(30) { snackbarText() != null }

        assertEquals(context.getString(R.string.selroRaDownloadHceFailure), snackbarText())
        assertNull(LoyaltyDataStore(context).defaultCard)
    }
}
