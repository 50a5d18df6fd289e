package com.obrevik.smartcity

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.viewbinding.ViewBinding
import app.login.LoginSheetFragment
import app.ui.BaseAppBarFragment
import app.user.resetpassword.ResetPasswordSheetFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.jakewharton.processphoenix.ProcessPhoenix
import com.obrevik.budapest13.R
import com.obrevik.smartcity.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import testing.Program
import user.profile.ProfileFragment

/** The main screen's own jobs, from the program's start: toolbar, deep links, language change, update check, crash restart. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainScreenTest.StoreUpdates::class], instrumentedPackages = ["com.google.android.play.core.appupdate"])
class MainScreenTest {
    /** The app store is not here: the update check gets the app-update package's own fake, set by the test. */
    @Implements(AppUpdateManagerFactory::class)
    class StoreUpdates {
        companion object {
            var manager: AppUpdateManager? = null
            @JvmStatic @Implementation
            fun create(context: Context): AppUpdateManager = manager ?: FakeAppUpdateManager(context)
        }
    }

    /** A screen whose initialisation reads a variable that was never set. */
    class BrokenScreen : BaseAppBarFragment() {
        private lateinit var neverSet: String
        override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding =
            { inflater, _, _ -> FrameLayout(inflater.context).let { ViewBinding { it } } }
        override fun onInitialized() { neverSet.length }
    }

    @Test
    fun theToolbarShowsTheGroupAndOpensLoginForAGuestAndMyProfileForAUser() {
        val program = Program()
        assertEquals("Home", program.activity.findViewById<TextView>(R.id.toolbar_title).text.toString())
        program.activity.findViewById<View>(R.id.avatar).performClick()
        program.idle()
        program.shown<LoginSheetFragment>()

        program.signIn("toolbar")
        val reopened = Program()
        assertEquals("VK", reopened.activity.findViewById<TextView>(R.id.user_name).text.toString())
        reopened.activity.findViewById<View>(R.id.avatar).performClick()
        reopened.idle()
        reopened.shown<ProfileFragment>()
    }

    @Test
    fun theMessagesTabShowsTheUsersUnreadCountAsABadge() {
        val program = Program()
        program.signIn("badge")
        program.openTab(R.string.menuItemMessaging)
        val tabs = program.activity.findViewById<TabLayout>(R.id.tabBar)
        val messages = tabs.getTabAt(tabs.selectedTabPosition)!!
        assertEquals("Messages", messages.text.toString())
        assertEquals(1, messages.badge!!.number)
    }

    @Test
    fun deepLinksOpenTheScreenOfTheModuleThatOwnsThem() {
        val reset = Intent(Intent.ACTION_VIEW, Uri.parse("https://auth-portal.example/#/reset-password?email=vera@example.com&token=t1"))
        val register = Intent(Intent.ACTION_VIEW, Uri.parse("https://city.example/#/register?email=vera@example.com"))
        val program = Program(reset)
        for (link in listOf(reset, register)) {
            assertEquals(MainActivity::class.java.name, program.app.packageManager.resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY)?.activityInfo?.name)
        }
        val sheet = program.shown<ResetPasswordSheetFragment>()
        assertEquals("vera@example.com", sheet.arguments?.getString("email"))

        program.controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("smartcity://messages")))
        program.idle()
        val tabs = program.activity.findViewById<TabLayout>(R.id.tabBar)
        assertEquals("Messages", tabs.getTabAt(tabs.selectedTabPosition)!!.text.toString())
    }

    @Test
    fun aLanguageChangeClearsTheStackAndTheRecreatedScreenKeepsTheGroup() {
        val program = Program()
        program.activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.string.menuGroupCity
        program.idle()
        program.app.sendBroadcast(Intent(Intent.ACTION_LOCALE_CHANGED))
        program.idle()
        assertTrue(program.activity.navigator.isBackStackEmpty())

        val recreated = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        program.idle()
        assertEquals(R.string.menuGroupCity, recreated.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId)
    }

    @Test
    fun theStoresVersionCodeDecidesBetweenAMandatoryAndAnOptionalUpdate() {
        val context = RuntimeEnvironment.getApplication()
        StoreUpdates.manager = FakeAppUpdateManager(context).apply { setUpdateAvailable(205000123) }
        val program = Program()
        assertEquals("Update required", shownDialogTitle())
        // Back from the store without updating, the mandatory update is asked for again.
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        ShadowDialog.reset()
        program.controller.pause().resume()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("Update required", shownDialogTitle())

        StoreUpdates.manager = FakeAppUpdateManager(context).apply { setUpdateAvailable(206000000) }
        Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("Update available", shownDialogTitle())
        StoreUpdates.manager = null
    }

    private fun shownDialogTitle() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().map {
        it.findViewById<TextView>(it.context.resources.getIdentifier("alertTitle", "id", it.context.packageName))!!.text.toString()
    }.last { it.isNotEmpty() }

    @Test
    fun aScreenThatReadsAnUnsetVariableRestartsTheAppOnce() {
        val program = Program()
        program.activity.supportFragmentManager.beginTransaction().add(R.id.container, BrokenScreen()).commitNow()
        val rebirth = shadowOf(program.app).nextStartedActivity
        assertEquals(ProcessPhoenix::class.java.name, rebirth.component!!.className)
        val restart = rebirth.getParcelableArrayListExtra<Intent>("phoenix_restart_intents")!!.single()
        assertTrue(restart.getBooleanExtra("is_restarted_app", false))

        // The restarted app does not restart again: the failure is thrown.
        val again = Program(restart)
        val failure = runCatching {
            again.activity.supportFragmentManager.beginTransaction().add(R.id.container, BrokenScreen()).commitNow()
        }.exceptionOrNull()
        assertTrue(failure.toString(), failure is UninitializedPropertyAccessException)
    }
}
