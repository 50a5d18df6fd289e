package com.obrevik.smartcity

import android.os.Looper
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.obrevik.budapest13.R
import com.obrevik.smartcity.di.modules.DynamicMenuModule
import com.obrevik.smartcity.ui.MainActivity
import com.obrevik.user.UserModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The program's start: the manifest's Application builds the graph and registers the modules; MainActivity shows them. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app = RuntimeEnvironment.getApplication() as Application

    private fun idle() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(50)
    }

    @Test
    fun theAppRegistersEveryModuleAndCompletesTheFramework() {
        // The completion callback subscribed in onCreate; the shutdown runs each registered module's refresh once.
        app.moduleLoader.stopModules().blockingAwait()
        assertSame(app.appGenConfig.getUserModule(), UserModule.instance)
        assertTrue(DynamicMenuModule.instance in app.appGenConfig.getCoreModules())
    }

    @Test
    fun theMainScreenHasOneTabPerMenuGroupAndATabbedFrameForTheChosenOne() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val bottom = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        val groups = (0 until bottom.menu.size()).map { bottom.menu.getItem(it).title.toString() }
        assertEquals(listOf("Home", "City", "Services", "Participate", "Info"), groups)

        bottom.selectedItemId = R.string.menuGroupCity
        idle()
        val tabs = activity.findViewById<TabLayout>(R.id.tabBar)
        val titles = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
        assertTrue(titles.toString(), titles.containsAll(listOf(activity.getString(R.string.menuItemEvents), activity.getString(R.string.menuItemWeather))))
        assertTrue(titles.none { it == activity.getString(R.string.menuItemDashboard) })
    }

    @Test
    fun theDynamicMenuAddsAPlacesTabForEachPlaceTypeThatTheServerGives() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.string.menuGroupCity
        idle()
        val tabs = activity.findViewById<TabLayout>(R.id.tabBar)
        val titles = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
        assertTrue(titles.toString(), titles.containsAll(listOf("Culture", "Parks")))
    }
}
