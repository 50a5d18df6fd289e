package citycard

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.provider.MediaStore
import android.widget.Button
import app.request.personal.AddressStepFragment
import app.request.personal.EnrollCardNumberStepFragment
import app.request.personal.IdentificationStepFragment
import app.request.personal.PersonalInfoStepFragment
import app.request.personal.RequestDescriptionFragment
import app.request.personal.RequestFinishFragment
import app.request.personal.RequestFormFragment
import app.request.personal.RoleSelectionStepFragment
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.citycard.details.CityCardDetailsFragment
import app.citycard.wifi.WifiAccessFragment
import app.ui.ItemFrameLayout
import app.wallet2.WalletFragment
import com.obrevik.budapest13.R
import io.reactivex.rxjava3.core.Single
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import testing.Program
import testing.SignedInUser

/** The city card screens from the program's start: the wallet tile, the card, the city Wi-Fi login. */
@RunWith(RobolectricTestRunner::class)
class CityCardScreensTest {
    private val program = Program()

    /** An application that the user sent earlier: a card holder's (accepted at once) or a citizen's (pending). */
    private fun applied(user: SignedInUser, type: String, cardNumber: String? = null) {
        val form = MultipartBody.Builder().setType(MultipartBody.FORM)
        listOf("firstName" to "Vera", "lastName" to "Kovacs", "gender" to "female", "birthDate" to "1990-01-02",
            "birthPlace" to "Budapest", "motherName" to "Anna Nagy", "email" to user.email, "mobile" to "+36301234567",
            "city" to "Budapest", "zipCode" to "1051", "street" to "Nador utca", "houseNumber" to "7", "applicationType" to type)
            .forEach { form.addFormDataPart(it.first, it.second) }
        cardNumber?.let { form.addFormDataPart("cardNumber", it) }
        listOf("frontImage", "backImage").forEach { form.addFormDataPart(it, "$it.jpg", ByteArray(64).toRequestBody("image/jpeg".toMediaType())) }
        user.submitCodeForSingle { auth ->
            Single.fromCallable {
                OkHttpClient().newCall(Request.Builder().url("https://backend.example/api/v1/citycard").header("Authorization", auth)
                    .post(form.build()).build()).execute().use { it.code }
            }
        }.blockingGet()
    }

    /** Opens the wallet tab and taps the city card's tile once it shows. */
    private fun tapTheWalletTile() {
        program.openTab(R.string.menuItemWallet)
        val holder = program.shown<WalletFragment>().requireView().findViewById<ViewGroup>(R.id.walletItemHolder)
        val tile = { (0 until holder.childCount).map { holder.getChildAt(it) }.firstOrNull { it is citycard.ui.CityCardView } as ItemFrameLayout? }
        program.awaitUntil { tile()?.getChildAt(0)?.hasOnClickListeners() == true }
        tile()!!.getChildAt(0).performClick()
        program.idle()
    }

    /** A field of the user's city card application as the stand-in holds it. */
    private fun held(user: SignedInUser, field: String): String = user.submitCodeForSingle { auth ->
        Single.fromCallable {
            OkHttpClient().newCall(Request.Builder().url("https://backend.example/api/v1/citycard/card-numbers").header("Authorization", auth)
                .build()).execute().use { it.body!!.string() }
        }
    }.blockingGet().let { Regex("\"$field\"\\s*:\\s*\"(\\w+)\"").find(it)!!.groupValues[1] }

    private fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun press(label: String) {
        views(program.shown<RequestFormFragment>().binding.stepper).filterIsInstance<Button>().first { it.isShown && it.text == label }.performClick()
        program.idle()
    }

    /** From the wallet tile of a user without a card: the description, then the form's role step. */
    private fun startTheApplication(): RequestFormFragment {
        tapTheWalletTile()
        val description = program.shown<RequestDescriptionFragment>().binding
        program.awaitUntil { description.submitButton.isEnabled }
        description.submitButton.performClick()
        program.idle()
        return program.shown()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aCitizensApplicationGoesThroughTheStepsAndReachesTheServerWithItsPhotos() {
        val user = program.signIn("citizen")
        shadowOf(program.app).grantPermissions(android.Manifest.permission.CAMERA)
        shadowOf(program.app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "gallery.app"; name = "Gallery" } })
        startTheApplication()
        program.shown<RoleSelectionStepFragment>().binding.topDivider.performClick()
        program.idle()

        program.shown<PersonalInfoStepFragment>().binding.apply {
            assertEquals("Vera", enrollNames.firstName.text.toString())
            enrollNames.firstName.setText("Zsofia")
            enrollNames.lastName.setText("Bartha")
            enrollBirthdate.performClick()
            (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(1990, 0, 2); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
            program.idle()
            enrollBirthplace.setText("Budapest")
            enrollMothersMaidenName.setText("Anna Nagy")
        }
        press("Next")
        program.shown<AddressStepFragment>().binding.apply {
            enrollCellPhoneNumber.setText("+36301234567")
            enrollCity.setText("Budapest")
            enrollPostalCode.setText("1051")
            enrollStreet.setText("Nador utca")
            enrollHouseNumber.setText("7")
        }
        press("Next")
        program.shown<IdentificationStepFragment>().binding.apply {
            program.pickPhoto(uploadFrontPhoto, "front.png", 400, 300)
            program.pickPhoto(uploadBackPhoto, "back.png", 400, 300)
        }
        press("Complete")

        program.awaitUntil { program.find(program.activity.supportFragmentManager, RequestFinishFragment::class.java) != null }
        program.shown<RequestFinishFragment>()
        assertEquals(listOf("new_application", "Zsofia", "Bartha"), listOf("status", "firstName", "lastName").map { held(user, it) })
    }

    @Test
    fun aCardHolderWithoutACardNumberStaysOnTheCardNumberStep() {
        program.signIn("forgetful")
        val form = startTheApplication()
        program.shown<RoleSelectionStepFragment>().binding.headerDivider.performClick()
        program.idle()

        press("Next")
        assertEquals(1, form.binding.stepper.currentStepPosition)
        assertNotNull(program.shown<EnrollCardNumberStepFragment>().binding.enrollCurrentCardNumberWrapper.error)
    }

    @Test
    fun anAcceptedCardShowsItsNumberAsQrAndCode128AndCopiesItAndBrightensTheScreen() {
        applied(program.signIn("holder"), "cardholder", "4001-2345")
        tapTheWalletTile()

        val details = program.shown<CityCardDetailsFragment>()
        details.binding.apply {
            assertEquals("4001-2345", cardNumberTextView.text.toString())
            assertEquals(listOf(View.VISIBLE, View.GONE, View.VISIBLE), listOf(barcodeTypeQr, barcodeTypePdf417, barcodeTypeCode128).map { it.visibility })
            assertNotNull(barCodeImageView.drawable)
            barcodeTextCopyToClipboardIcon.performClick()
        }
        val clipboard = program.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("4001-2345", clipboard.primaryClip!!.getItemAt(0).text.toString())

        details.onOptionsItemSelected(RoboMenuItem(com.obrevik.citycard.R.id.menuBrightness))
        assertEquals(1f, program.activity.window.attributes.screenBrightness)
    }

    @Test
    fun aPendingApplicationShowsTheRequestInProgressWithoutANumber() {
        applied(program.signIn("applicant"), "citizen")
        tapTheWalletTile()

        program.shown<CityCardDetailsFragment>().binding.apply {
            assertEquals(View.VISIBLE, requestInProgressTextView.visibility)
            assertEquals(View.GONE, cardNumberTextView.visibility)
        }
    }

    @Test
    fun theWifiLoginOfAnAcceptedCardHolderIsTheCardNumberAndItsPassword() {
        applied(program.signIn("surfer"), "cardholder", "4001-7777")
        program.open("/wifi")

        val wifi = program.shown<WifiAccessFragment>().binding
        program.awaitUntil { wifi.passwordInput.text!!.isNotEmpty() }
        assertEquals(listOf("4001-7777", "wifi-4001-7777"), listOf(wifi.emailInput, wifi.passwordInput).map { it.text.toString() })
    }

    @Test
    fun theWifiLoginOfAPendingApplicantIsRefusedWithTheCardInfo() {
        applied(program.signIn("waiting"), "citizen")
        program.open("/wifi")

        program.awaitUntil { ShadowDialog.getLatestDialog() != null }
        assertEquals(true, ShadowDialog.getLatestDialog()!!.isShowing)
        assertEquals("", program.shown<WifiAccessFragment>().binding.passwordInput.text.toString())
    }

    @Test
    fun withoutAConfiguredAddressTheDiscountedParkingPageIsOff() {
        applied(program.signIn("driver"), "cardholder", "4001-5555")
        tapTheWalletTile()

        assertEquals(View.GONE, program.shown<CityCardDetailsFragment>().binding.discountedParkingButton.visibility)
        program.open("/parking_webview")
        assertNull(program.find(program.activity.supportFragmentManager, webview.WebViewFragment::class.java))
    }
}
