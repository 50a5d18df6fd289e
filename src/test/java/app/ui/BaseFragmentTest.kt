package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.obrevik.budapest13.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BaseFragmentTest {

    class Host : AppCompatActivity(), ActionHandler {
        var handled: BaseAppBarFragment? = null
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = R.id.container })
        }
        override fun handle(fragment: BaseAppBarFragment) {
            handled = fragment
        }
    }

    class Screen : BaseAppBarFragment() {
        var initialized = false
        override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding =
            { inflater, _, _ -> FrameLayout(inflater.context).let { ViewBinding { it } } }
        override fun onInitialized() {
            initialized = true
        }
    }

    private fun show(): Pair<Host, Screen> {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val screen = Screen()
        host.supportFragmentManager.beginTransaction().add(R.id.container, screen).commitNow()
        return host to screen
    }

    @Test
    fun loadingHidesTheContentAndTheLoginMessageCoversIt() {
        val (host, screen) = show()
        assertTrue(screen.initialized)
        assertSame(screen, host.handled)
        val root = screen.requireView() as ViewGroup
        val progress = root.findViewById<View>(R.id.progressBar)

        screen.showLoading()
        assertEquals(View.INVISIBLE, screen.binding.root.visibility)
        assertEquals(View.VISIBLE, progress.visibility)
        screen.hideLoading()
        assertEquals(View.VISIBLE, screen.binding.root.visibility)
        assertEquals(View.GONE, progress.visibility)

        var clicked = 0
        screen.showLoginMessageView({ clicked++ })
        screen.showLoginMessageView({ clicked++ })
        val overlays = (0 until root.childCount).count { root.getChildAt(it).id == R.id.loginMessageLayout }
        assertEquals(1, overlays)
        root.findViewById<View>(R.id.button).performClick()
        assertEquals(1, clicked)
        screen.removeLoginMessageView()
        assertNull(root.findViewById(R.id.loginMessageLayout))
    }

    @Test
    fun opaqueStatusBarTakesTheHeaderColour() {
        val (host, screen) = show()
        screen.setOpaqueStatusBar()
        assertEquals(ContextCompat.getColor(host, R.color.headerBackground), host.window.statusBarColor)
    }
}
