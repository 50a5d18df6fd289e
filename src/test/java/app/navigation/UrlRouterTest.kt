package app.navigation

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.di.ModuleProviders
import app.ui.ActionHandler
import app.ui.BaseAppBarFragment
import app.ui.MenuProvider
import com.obrevik.budapest13.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UrlRouterTest {

    class Host : AppCompatActivity(), ActionHandler {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = R.id.container })
        }
        override fun handle(fragment: BaseAppBarFragment) {}
    }

    class Screen : BaseAppBarFragment() {
        override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding =
            { inflater, _, _ -> FrameLayout(inflater.context).let { ViewBinding { it } } }
        override fun onInitialized() {}
    }

    private class Module : MenuProvider {
        override val actions = mapOf<String, () -> BaseAppBarFragment>(
            "/article/(?<id>\\d+)" to { Screen() },
            "/home" to { Screen() }
        )
        override val title = "articles"
        override fun refresh() {}
    }

    @Test
    fun registeredModuleRoutesOpenScreensWithTheirParameters() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val navigator = FragmentNavigator(null, ModuleProviders.provideMenuRepository(host))
        navigator.attach(host)
        val router = UrlRouter(navigator, ModuleProviders.provideMenuRepository(host))
        val modules = ModuleProviders.provideModulesMap() as MutableMap
        ModuleProviders.provideNavigationRouter(modules, router).registerModule(Module(), "article")
        val fragments = host.supportFragmentManager

        router.dispatch("/home")
        router.dispatch("/article/42", Bundle().apply { putString("from", "push") })
        router.dispatch("/unknown")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, fragments.backStackEntryCount)
        val shown = fragments.findFragmentByTag("/article/42")!!
        assertEquals("42", shown.requireArguments().getString("id"))
        assertEquals("push", shown.requireArguments().getString("from"))

        router.resetStack("/home")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("/home"), (0 until fragments.backStackEntryCount).map { fragments.getBackStackEntryAt(it).name })
        assertTrue(modules["article"] is Module)
    }
}
