package step2stop

import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.navigation3.AccountNavigator
import app.navigation3.TabNavigator
import app.step2stop.connect.ConnectFragment
import com.obrevik.dashboard.BehaviorSubjectDashboard
import com.obrevik.smartcity.moduleconfig.Step2StopModuleConfiguration
import com.obrevik.step2stop.RouterDispatcherStep2StopModuleNavigator
import com.obrevik.step2stop.Step2StopModule
import com.obrevik.weather.ScreenHost
import completed.CompletedFragment
import java.lang.reflect.Proxy
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stepdetails.StepDetailsFragment
import testing.SignedInUser

/**
 * The Step2Stop screens reached through the module and its navigator, as the module assembler
 * wires them, against the stand-in server with a freshly registered user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class Step2StopScreensTest {
    private val host = Robolectric.buildActivity(ScreenHost::class.java).setup().get()
    private val users = SignedInUser("commuter")
    private val navigator = RouterDispatcherStep2StopModuleNavigator(host)
    private val dashboard = BehaviorSubjectDashboard()

    init {
        Step2StopModule(
            host.applicationContext, users, null, dashboard, OkHttpClient(), Step2StopModuleConfiguration(),
            none(TabNavigator::class.java), none(AccountNavigator::class.java), navigator
        ).also { it.refresh(); host.modules += it }
    }

    private fun <T> none(type: Class<T>): T = type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, _, _ -> null })

    private fun <T> shown(url: String): T? {
        @Suppress("UNCHECKED_CAST")
        return host.supportFragmentManager.findFragmentByTag(url) as T?
    }

    private fun connectWith(code: String): ConnectFragment {
        navigator.connect()
        val screen = shown<ConnectFragment>("/step2stop/connect")!!
        host.awaitUntil { false }
        screen.binding.apply {
            mergeCode.setText(code)
            acceptPolicyCheckbox.performClick()
            acceptTermsAndConditionsCheckbox.performClick()
            proceedToConnectButton.performClick()
        }
        return screen
    }

    @Test
    fun anAccountConnectedWithItsMergeCodeShowsItsBalanceAndHistory() {
        connectWith("MERGE-1001")
        host.awaitUntil { shown<CompletedFragment>("/step2stop/connect-completed") != null }
        assertTrue(shown<CompletedFragment>("/step2stop/connect-completed") != null)

        navigator.step2StopCardDetails()
        val details = shown<StepDetailsFragment>("/step2stop/details")!!
        val rows = details.binding.transactionsContainer
        host.awaitUntil { rows.childCount == 2 }

        assertEquals("1,700", details.binding.errorLabel.text.toString())
        assertEquals(
            listOf("-300", "+2000"),
            (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(com.obrevik.budapest13.R.id.primary_label).text.toString() }
        )
    }

    @Test
    fun anUnknownMergeCodeIsRefusedWithTheFailureDialog() {
        connectWith("NO-SUCH-CODE")
        host.awaitUntil { ShadowDialog.getLatestDialog() != null }

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(
            "The account could not be connected. Check the merge code and try again.",
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        )
        assertTrue(shown<CompletedFragment>("/step2stop/connect-completed") == null)
    }

    @Test
    fun theConnectButtonStaysOffUntilBothTermsAreAccepted() {
        navigator.connect()
        val form = shown<ConnectFragment>("/step2stop/connect")!!.binding
        form.mergeCode.setText("MERGE-2002")
        form.acceptPolicyCheckbox.performClick()
        assertFalse(form.proceedToConnectButton.isEnabled)

        form.acceptTermsAndConditionsCheckbox.performClick()
        assertTrue(form.proceedToConnectButton.isEnabled)
    }

    @Test
    fun theDashboardShortcutOfAConnectedUserOpensTheBalance() {
        connectWith("MERGE-3003")
        host.awaitUntil { shown<CompletedFragment>("/step2stop/connect-completed") != null }

        val shortcut = dashboard.dashboardItems.blockingFirst().single().createView(host)
        host.findViewById<ViewGroup>(android.R.id.content).addView(shortcut)
        val holder = (shortcut as ViewGroup).getChildAt(0)
        host.awaitUntil { holder.isEnabled }
        holder.performClick()

        val details = shown<StepDetailsFragment>("/step2stop/details")!!
        host.awaitUntil { details.binding.errorLabel.text.isNotEmpty() }
        assertEquals("950", details.binding.errorLabel.text.toString())
    }
}
