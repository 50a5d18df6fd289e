package step2stop

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.dashboard.order.SharedPrefsItemOrderRepository
import app.step2stop.connect.ConnectFragment
import app.ui.DashboardItemType
import completed.CompletedFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import shortcut.Step2StopShortcutView
import app.step2stop3.Step2StopCardView
import stepdetails.StepDetailsFragment
import testing.Program

/** The Step2Stop screens from the program's start, against the stand-in server with a freshly registered user. */
@RunWith(RobolectricTestRunner::class)
class Step2StopScreensTest {
    private val program = Program().also { it.signIn("commuter") }

    private inline fun <reified T : androidx.fragment.app.Fragment> shownOrNull(): T? =
        program.find(program.activity.supportFragmentManager, T::class.java)

    private fun connectWith(code: String): ConnectFragment {
        program.open("/step2stop/connect")
        val screen = program.shown<ConnectFragment>()
        program.awaitUntil { false }
        screen.binding.apply {
            mergeCode.setText(code)
            acceptPolicyCheckbox.performClick()
            acceptTermsAndConditionsCheckbox.performClick()
            proceedToConnectButton.performClick()
        }
        return screen
    }

    private fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun anAccountConnectedWithItsMergeCodeShowsItsBalanceAndHistory() {
        connectWith("MERGE-1001")
        program.awaitUntil { shownOrNull<CompletedFragment>() != null }
        assertTrue(shownOrNull<CompletedFragment>() != null)

        program.open("/step2stop/details")
        val details = program.shown<StepDetailsFragment>()
        val rows = details.binding.transactionsContainer
        program.awaitUntil { rows.childCount == 2 }

        assertEquals("1,700", details.binding.errorLabel.text.toString())
        assertEquals(
            listOf("-300", "+2000"),
            (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(com.obrevik.budapest13.R.id.primary_label).text.toString() }
        )
    }

    @Test
    fun anUnknownMergeCodeIsRefusedWithTheFailureDialog() {
        connectWith("NO-SUCH-CODE")
        program.awaitUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.startsWith("The account") == true }

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(
            "The account could not be connected. Check the merge code and try again.",
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        )
        assertNull(shownOrNull<CompletedFragment>())
    }

    @Test
    fun theConnectButtonStaysOffUntilBothTermsAreAccepted() {
        program.open("/step2stop/connect")
        val form = program.shown<ConnectFragment>().binding
        form.mergeCode.setText("MERGE-2002")
        form.acceptPolicyCheckbox.performClick()
        assertFalse(form.proceedToConnectButton.isEnabled)

        form.acceptTermsAndConditionsCheckbox.performClick()
        assertTrue(form.proceedToConnectButton.isEnabled)
    }

    @Test
    fun theWalletTileOfAConnectedUserOpensTheBalance() {
        connectWith("MERGE-3003")
        program.awaitUntil { shownOrNull<CompletedFragment>() != null }

        program.openTab(com.obrevik.budapest13.R.string.menuItemWallet)
        val tile = { views(program.activity.window.decorView).filterIsInstance<Step2StopCardView>().firstOrNull() }
        program.awaitUntil { tile() != null }
        views(tile()!!).first { it.hasOnClickListeners() }.performClick()
        program.awaitUntil { shownOrNull<StepDetailsFragment>() != null }

        val details = program.shown<StepDetailsFragment>()
        program.awaitUntil { details.binding.errorLabel.text.isNotEmpty() }
        assertEquals("950", details.binding.errorLabel.text.toString())
    }

    @Test
    fun theDashboardShortcutOfAConnectedUserOpensTheBalance() {
        connectWith("MERGE-2002")
        program.awaitUntil { shownOrNull<CompletedFragment>() != null }

        // The shortcut as the user puts it on the dashboard with the dashboard's editor.
        SharedPrefsItemOrderRepository(program.activity).save(listOf(DashboardItemType.STEP2STOP))
        program.open("/dashboard")
        val holder = { views(program.activity.window.decorView).filterIsInstance<Step2StopShortcutView>().firstOrNull { it.isShown }?.getChildAt(0) }
        program.awaitUntil { holder()?.isEnabled == true }
        assertEquals("Step2Stop", holder()!!.findViewById<TextView>(com.obrevik.budapest13.R.id.label).text.toString())
        holder()!!.performClick()
        program.awaitUntil { shownOrNull<StepDetailsFragment>() != null }

        val details = program.shown<StepDetailsFragment>()
        program.awaitUntil { details.binding.errorLabel.text.isNotEmpty() }
        assertEquals("0", details.binding.errorLabel.text.toString())
    }
}
