package user

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.BitmapFactory
import android.provider.MediaStore
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.emailform.EmailFormSheetFragment
import app.login.LoginSheetFragment
import app.user.resetpassword.ResetPasswordSheetFragment
import changepassword.ChangePasswordSheet
import com.google.android.material.textfield.TextInputLayout
import com.obrevik.budapest13.R
import com.obrevik.user.UserModule
import editprofile.EditContactDetailsFragment
import editprofile.EditProfileFragment
import editprofile.LordeRelFragment
import editprofile.SelfDeleteFragment
import lorderel.ui.LordeRelFragment as RegistrationFragment
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import session.LoginState
import testing.Program
import testing.SignedInUser
import user.profile.ProfileFragment

/** The user screens of the running program, reached through its router, against the stand-in IAM. */
@RunWith(RobolectricTestRunner::class)
class UserScreensTest {
    private val program = Program()

    /** Lets the main looper run until [done] holds (the network runs on RxJava's io threads). */

    private inline fun <reified T : Fragment> screen(): View = program.shown<T>().requireView()
    private fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun View.click(id: Int) = findViewById<View>(id).performClick()
    private fun View.snackbarText() = rootView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    /** The mails that the stand-in IAM sent to the address: kind and one-time token. */
    private fun mails(email: String) = JSONArray(OkHttpClient().newCall(Request.Builder()
        .url("https://auth-portal.example/stand-in/mail?to=$email").build()).execute().body!!.string())

    private fun loggedInEmail() = (UserModule.instance.userServiceApi.state.blockingFirst() as? LoginState.LoggedIn)?.user?.email

    private fun canLogIn(email: String, password: String) = OkHttpClient().newCall(Request.Builder()
        .url("https://auth-portal.example/connect/token")
        .post(FormBody.Builder().add("grant_type", "password").add("username", email).add("password", password).build())
        .build()).execute().use { it.isSuccessful }

    private fun token() = (UserModule.instance.userServiceApi.state.blockingFirst() as LoginState.LoggedIn).token.accessToken

    private fun get(url: String) = OkHttpClient().newCall(Request.Builder().url(url)
        .header("Authorization", "Bearer ${token()}").build()).execute().body!!.string()

    private fun storedProfile() = JSONObject(get("https://auth-portal.example/api/v1/iam-management/user/me"))

    private fun dialogMessage() = ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** From My profile to the edit screen: a photo picked through the image chooser and the cropper, as a gallery app would answer. */
    private fun pickAvatar(): EditProfileFragment {
        shadowOf(program.app).grantPermissions(android.Manifest.permission.CAMERA)
        shadowOf(program.app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "gallery.app"; name = "Gallery" } })
        program.open("/profile")
        program.shown<ProfileFragment>().binding.statusText.performClick()
        val form = program.shown<EditProfileFragment>()
        program.awaitUntil { form.binding.names.firstName.text.toString() == "Vera" }
        program.pickPhoto(form.binding.iconImage, "avatar.png", 400, 400)
        program.awaitUntil { form.binding.saveProfile.isEnabled }
        return form
    }

    /** The stand-in's avatar of the user: its picture's width, once the profile names one. */
    private fun storedAvatarWidth(): Int? = storedProfile().optString("picture").takeIf { it.isNotEmpty() }?.let { guid ->
        OkHttpClient().newCall(Request.Builder().url("https://city-portal.example/api/media/$guid").build()).execute()
            .use { BitmapFactory.decodeStream(it.body!!.byteStream())?.width }
    }

    private fun openLogin(email: String?) = program.open("/login", email?.let { bundleOf("argument_email_form_value" to it) })

    /** The ids of the areas of interest that the stand-in holds as the user's selection. */
    private fun selectedAreas() = JSONObject(get("https://city-portal.example/api/v2/meta/area-of-interest")).getJSONArray("results")
        .let { areas -> (0 until areas.length()).map { areas.getJSONObject(it) }.filter { it.getBoolean("selected") }.map { it.getString("id") } }

    @Test
    fun loggingInWithTheRegisteredPasswordClosesTheSheetAndTheToolbarShowsTheUser() {
        val email = SignedInUser("vera").email

        val sheet = program.logInThroughTheSheet(email, SignedInUser.PASSWORD)

        assertFalse(sheet.isAdded)
        assertEquals(email, loggedInEmail())
        assertEquals("VK", program.activity.findViewById<TextView>(R.id.user_name).text.toString())
    }

    @Test
    fun aWrongPasswordIsRefusedWithTheStandInsAnswer() {
        openLogin(SignedInUser("vera").email)
        val form = screen<LoginSheetFragment>().apply {
            type(R.id.password, "Wrong1234")
            click(R.id.loginButton)
        }
        program.awaitUntil { form.snackbarText() != null }

        assertEquals(null, loggedInEmail())
        assertTrue(form.snackbarText()!!.isNotEmpty())
    }

    @Test
    fun anAddressWithoutDomainIsNotSent() {
        openLogin(null)
        val form = screen<LoginSheetFragment>().apply {
            type(R.id.email, "vera@")
            type(R.id.password, SignedInUser.PASSWORD)
            click(R.id.loginButton)
        }
        program.idle()

        assertEquals(null, loggedInEmail())
        assertEquals(program.activity.getString(R.string.errorInvalidEmail), form.findViewById<TextInputLayout>(R.id.emailWrapper).error)
    }

    /** Fills the shown registration form for a new user who accepts both policies, and sends it. */
    private fun register(firstName: String, lastName: String, email: String) = screen<RegistrationFragment>().apply {
        type(R.id.firstName, firstName)
        type(R.id.lastName, lastName)
        type(R.id.email, email)
        type(R.id.newPassword, "Secret123")
        type(R.id.newPasswordConfirmation, "Secret123")
        findViewById<CheckBox>(R.id.acceptDPPolicyCheckbox).isChecked = true
        findViewById<CheckBox>(R.id.acceptTCCheckbox).isChecked = true
        click(R.id.next)
    }

    @Test
    fun registeringWithTheFormCreatesTheAccountAtTheStandIn() {
        val email = "anna.${System.nanoTime()}@example.com"
        program.open("/registration")
        val form = register("Anna", "Kiss", email)
        program.idle()
        if (form.findViewById<View>(R.id.listLayout).visibility == View.VISIBLE) form.click(R.id.skip)
        program.awaitUntil { mails(email).length() > 0 }

        assertTrue(canLogIn(email, "Secret123"))
        assertEquals("confirm", mails(email).getJSONObject(0).getString("kind"))
        // The registration was polled until the stand-in reported it succeeded.
        program.awaitUntil { dialogMessage() == program.activity.getString(R.string.user_email_sent) }
        assertEquals(program.activity.getString(R.string.user_email_sent), dialogMessage())
    }

    @Test
    fun areasPickedWhileRegisteringAreHeldByTheStandInOnceTheUserLogsIn() {
        val email = "anna.${System.nanoTime()}@example.com"
        program.activity.findViewById<View>(R.id.avatar).performClick()
        screen<LoginSheetFragment>().click(R.id.requestEmailCodeButton)
        val form = register("Anna", "Kiss", email)
        val areas = form.findViewById<RecyclerView>(R.id.recyclerView)
        program.awaitUntil { areas.childCount == 4 }
        areas.getChildAt(1).performClick()
        areas.getChildAt(2).performClick()
        form.click(R.id.confirm)
        program.awaitUntil { dialogMessage() == program.activity.getString(R.string.user_email_sent) }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        program.idle()

        program.logInThroughTheSheet(email, "Secret123")

        assertEquals(listOf("aoi-sport", "aoi-transport"), selectedAreas())
    }

    @Test
    fun registeringAnAddressAgainShowsItIsAlreadyRegistered() {
        val email = SignedInUser("vera").email
        program.open("/registration")
        register("Vera", "Kovacs", email)
        program.idle()
        if (screen<RegistrationFragment>().findViewById<View>(R.id.listLayout).visibility == View.VISIBLE) screen<RegistrationFragment>().click(R.id.skip)
        program.awaitUntil { dialogMessage() == program.activity.getString(R.string.user_registered_message) }

        assertEquals(program.activity.getString(R.string.user_registered_message), dialogMessage())
    }

    @Test
    fun theForgottenPasswordSheetAsksForTheResetMail() {
        val email = SignedInUser("vera").email
        program.open("/forgotten-password", bundleOf("argument_email_form_value" to email))

        screen<EmailFormSheetFragment>().click(R.id.sendEmail)
        program.awaitUntil { mails(email).length() > 1 }

        assertEquals("reset", mails(email).getJSONObject(1).getString("kind"))
    }

    @Test
    fun theResetLinkSetsTheNewPassword() {
        val email = SignedInUser("vera").email
        OkHttpClient().newCall(Request.Builder().url("https://auth-portal.example/api/v1/iam-management/account/forgotpassword")
            .post("{\"email\":\"$email\"}".toRequestBody("application/json".toMediaType())).build()).execute().close()
        val token = mails(email).getJSONObject(1).getString("token")
        program.open("/reset-password/", bundleOf("email" to email, "token" to token))
        screen<ResetPasswordSheetFragment>().apply {
            type(R.id.emailInput, "Newpass123")
            type(R.id.phoneInput, "Newpass123")
            click(R.id.actionButton)
        }
        program.awaitUntil { canLogIn(email, "Newpass123") }

        assertTrue(canLogIn(email, "Newpass123"))
    }

    @Test
    fun theActivationLinkConfirmsTheAddress() {
        val email = SignedInUser("vera").email
        val token = mails(email).getJSONObject(0).getString("token")

        program.open("/activate-user/", bundleOf("email" to email, "token" to token))
        program.awaitUntil { dialogMessage() == program.activity.getString(R.string.userActivationSuccess) }

        assertEquals(program.activity.getString(R.string.userActivationSuccess), dialogMessage())
    }

    @Test
    fun myProfileShowsTheUsersInitialsLabelsItsRowsAndLeadsToTheEditScreen() {
        program.signIn("vera")
        program.open("/profile")
        val rows = program.shown<ProfileFragment>().binding

        assertEquals("VK", program.activity.findViewById<TextView>(R.id.avatarInitials).text.toString())
        assertEquals(listOf("Edit profile", "Contact details", "Contact details", "Areas of interest", "Change password", "Log out"),
            listOf(rows.statusText, rows.priceText, rows.detailText, rows.summaryText, rows.dateText, rows.countText).map { it.text.toString() })
        rows.statusText.performClick()
        program.idle()
        program.shown<EditProfileFragment>()
    }

    @Test
    fun loggingOutFromMyProfileEndsTheSessionAtTheStandIn() {
        program.signIn("vera")
        val token = token()
        program.open("/profile")

        program.shown<ProfileFragment>().binding.countText.performClick()
        program.awaitUntil { loggedInEmail() == null }

        assertEquals(null, loggedInEmail())
        assertEquals(401, OkHttpClient().newCall(Request.Builder().url("https://auth-portal.example/api/v1/iam-management/user/me")
            .header("Authorization", "Bearer $token").build()).execute().use { it.code })
    }

    @Test
    fun editingTheProfileSavesTheNewNameAtTheStandIn() {
        program.signIn("vera")
        program.open("/edit-profile")
        val form = screen<EditProfileFragment>()
        program.awaitUntil { form.findViewById<EditText>(R.id.firstName).text.toString() == "Vera" }
        form.type(R.id.firstName, "Veronika")

        form.click(R.id.saveButton)
        program.awaitUntil { storedProfile().optString("firstName") == "Veronika" }

        assertEquals("Veronika", storedProfile().optString("firstName"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun anAvatarPickedAndCroppedIsStoredByTheStandInAndShownOnMyProfile() {
        program.signIn("vera")

        pickAvatar().binding.saveProfile.performClick()
        program.awaitUntil { storedAvatarWidth() != null }

        assertEquals(400, storedAvatarWidth())
        program.open("/profile")
        program.shown<ProfileFragment>()
        assertEquals(View.GONE, program.activity.findViewById<View>(R.id.avatarInitials).visibility)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aCallRefusedForAnExpiredTokenIsRetriedWithTheTokenRenewedAtTheStandIn() {
        program.signIn("vera")
        val form = pickAvatar()
        val expired = token()
        program.moveStandInClock(3600)

        form.binding.saveProfile.performClick()
        program.awaitUntil { storedAvatarWidth() != null }

        assertNotEquals(expired, token())
        assertEquals(400, storedAvatarWidth())
    }

    @Test
    fun contactDetailsOfferTheStandInsStreetsAndSaveTheChosenOne() {
        program.signIn("vera")
        program.open("/edit-contact-details")
        val form = program.shown<EditContactDetailsFragment>().binding
        form.city.setText("Budapest")
        form.zipCode.setText("1061")
        form.address.requestFocus()
        form.address.setText("andr")
        program.awaitUntil { form.address.adapter.count > 0 }

        assertEquals(listOf("Andrássy út"), (0 until form.address.adapter.count).map { form.address.adapter.getItem(it) })
        form.address.setText(form.address.adapter.getItem(0) as String)
        form.houseNumber.setText("12")
        form.saveProfile.performClick()
        program.awaitUntil { storedProfile().optJSONObject("contactDetails") != null }

        val stored = storedProfile().getJSONObject("contactDetails")
        assertEquals("Budapest 1061", stored.optString("city") + " " + stored.optString("zipCode"))
        assertTrue(stored.toString(), stored.optString("address").contains("Andrássy út"))
    }

    @Test
    fun chosenAreasOfInterestAreHeldByTheStandIn() {
        program.signIn("vera")
        program.open("/edit-area-of-interests")
        val screen = program.shown<LordeRelFragment>().binding.includedSection
        program.awaitUntil { screen.recyclerView.childCount == 4 }

        screen.recyclerView.getChildAt(1).performClick()
        screen.retryButton.performClick()
        program.awaitUntil { selectedAreas().isNotEmpty() }

        assertEquals(listOf("aoi-sport"), selectedAreas())
    }

    @Test
    fun savingTheAreasUnchangedKeepsThemAsTheyWere() {
        program.signIn("vera")
        program.open("/edit-area-of-interests")
        val screen = program.shown<LordeRelFragment>().binding.includedSection
        program.awaitUntil { screen.recyclerView.childCount == 4 }

        screen.retryButton.performClick()
        program.awaitUntil { program.activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) != null }
        assertEquals(emptyList<String>(), selectedAreas())
    }

    @Test
    fun anUnsavedAreaChoiceOutlivesTheScreensRecreationAndIsSaved() {
        program.signIn("vera")
        program.open("/edit-area-of-interests")
        val before = program.shown<LordeRelFragment>()
        program.awaitUntil { before.binding.includedSection.recyclerView.childCount == 4 }
        before.binding.includedSection.recyclerView.getChildAt(1).performClick()
        // The screen is built again from its saved state, as after a configuration change.
        val again = LordeRelFragment().apply { setInitialSavedState(before.parentFragmentManager.saveFragmentInstanceState(before)) }
        before.parentFragmentManager.beginTransaction().replace(before.id, again).commitNow()
        program.awaitUntil { again.binding.includedSection.recyclerView.childCount == 4 }

        again.binding.includedSection.retryButton.performClick()
        program.awaitUntil { selectedAreas().isNotEmpty() }
        assertEquals(listOf("aoi-sport"), selectedAreas())
    }

    @Test
    fun changingThePasswordLetsTheUserInWithTheNewOne() {
        val user = program.signIn("vera")
        program.open("/change-password")
        screen<ChangePasswordSheet>().apply {
            type(R.id.currentPassword, SignedInUser.PASSWORD)
            type(R.id.newPassword, "Changed123")
            type(R.id.newPasswordConfirmation, "Changed123")
            click(R.id.changePassword)
        }
        program.awaitUntil { canLogIn(user.email, "Changed123") }

        assertTrue(canLogIn(user.email, "Changed123"))
    }

    @Test
    fun deletingTheAccountRemovesItFromTheStandIn() {
        val user = program.signIn("vera")
        program.open("/self-delete-request")
        program.idle()

        screen<SelfDeleteFragment>().click(R.id.secondaryButton)
        program.awaitUntil { !canLogIn(user.email, SignedInUser.PASSWORD) }

        assertFalse(canLogIn(user.email, SignedInUser.PASSWORD))
    }
}
