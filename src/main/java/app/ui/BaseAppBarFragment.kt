/*
 * Configures the host activity's window bars for a fragment according to appBarStyle. It also
 * switches to edge-to-edge mode and back, and inflates an app bar whose toolbar is padded when the
 * style is TRANSPARENT. Every window helper works through activity?.window, so it does nothing
 * while the fragment has no activity. restoreSystemBars undoes enableEdgeToEdge and then reapplies
 * the transparent or opaque status bar. Subclasses customise the behaviour by overriding the
 * style, createAppBar and the height getters.
 */
package app.ui

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.budapest13.R

/**
 * Base class for fragments using App bar
 *
 */
abstract class BaseAppBarFragment : BaseFragment() {

    /**
     * Only TRANSPARENT is tested in this class; VISIBLE and FULLSCREEN both take the opaque and
     * zero-padding branches.
     */
    open val appBarStyle: AppBarStyle = AppBarStyle.VISIBLE

    fun setTransparentStatusBar() {
        activity?.window?.apply {
            // FLAG_TRANSLUCENT_STATUS would draw its own scrim, and DRAWS_SYSTEM_BAR_BACKGROUNDS
            // is required for statusBarColor to take effect.
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            // The whole flag set is replaced, so a light status bar set earlier is dropped;
            // LIGHT_NAVIGATION_BAR exists only from API 26, hence the version check.
            decorView.systemUiVisibility = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Layout behind the status bar, with a light navigation bar
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            } else {
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
            statusBarColor = Color.TRANSPARENT
        }
    }

    fun enableEdgeToEdge() {
        activity?.window?.apply {
            // With decor fitting off, content draws under the bars; hidden bars reappear only
            // transiently on swipe.
            WindowCompat.setDecorFitsSystemWindows(this, false)
            val controller = WindowInsetsControllerCompat(this, decorView)
            controller.apply {
                hide(WindowInsetsCompat.Type.systemBars())
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }
    }


    fun setOpaqueStatusBar() {
        activity?.window?.apply {
            // Clearing first removes LAYOUT_FULLSCREEN left by setTransparentStatusBar, so content
            // goes back below the status bar.
            decorView.systemUiVisibility = 0
            // Example: API 26+ with the light-status resource true gives light status and light
            // navigation, with it false only light navigation; below API 26 the result is light
            // status or 0. Both branches use the same color.
            val (systemUiVisibilityFlags, statusBarColor) =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val flags = if (requireContext().resources.getBoolean(BoolResources.lightStatusBarRes)) {
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                    } else {
                        View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                    }
                    val color = context.getColorCompat(ColorResources.statusBarColorRes)
                    flags to color
                } else {
                    val flags = if (requireContext().resources.getBoolean(BoolResources.lightStatusBarRes)) {
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    } else {
                        0
                    }
                    val color =  context.getColorCompat(ColorResources.statusBarColorRes)
                    flags to color
                }
            decorView.systemUiVisibility = systemUiVisibilityFlags
            this.statusBarColor = statusBarColor
        }
    }

    fun restoreSystemBars() {
        activity?.window?.apply {
            WindowCompat.setDecorFitsSystemWindows(this, true)
            val controller = WindowInsetsControllerCompat(this, decorView)
            controller.apply {
                show(WindowInsetsCompat.Type.systemBars())
                systemBarsBehavior = 0
            }

            // Reapplies the style because setDecorFitsSystemWindows and show() do not restore the
            // earlier flags and color.
            if (appBarStyle == AppBarStyle.TRANSPARENT) {
                setTransparentStatusBar()
            } else {
                setOpaqueStatusBar()
            }
        }
    }

    /**
     * Throws ClassCastException if the host activity does not implement ActionHandler.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        (activity as ActionHandler).handle(this)
        // The activity handles the fragment before its view is created; a host without
        // ActionHandler fails here.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * The default is no app bar; subclasses return one, typically through inflateAppBarLayout.
     */
    open fun createAppBar(parent: ViewGroup): AppBarLayout? {
        return null
    }

    open fun isAppBarSupported(): Boolean {
        return true
    }

    open fun getStatusBarHeight(): Int{
        // requireActivity throws if the fragment is not attached, unlike the window helpers above.
        return getStatusBarHeight(requireActivity())
    }

    open fun getActionBarHeight(): Int{
        return getActionBarHeight(requireActivity())
    }

    /** The toolbar's top margin under a transparent status bar. */
    open fun getToolbarTopMargin(): Int = getStatusBarHeight()

    open var isLightStatusBar: Boolean = false

    open val isFullscreen: Boolean = false

    /**
     * This uses the same rule as the toolbar padding in inflateAppBarLayout, so the content offset
     * matches the toolbar's extra top padding.
     */
    fun getTopInset(): Int {
        return if (appBarStyle == AppBarStyle.TRANSPARENT) {
            getActionBarHeight()
        } else {
            0
        }
    }

    fun inflateAppBarLayout(
        @LayoutRes layoutResID: Int,
        parent: ViewGroup,
        apply: (AppBarLayout) -> Unit
    ): AppBarLayout {
        // The layout is not attached to parent, so the caller places it; the caller's lambda runs
        // before the padding is applied.
        val appBar = parent.context.inflate<AppBarLayout>(
            layoutResID, parent, false
        ).apply(apply)

        // If the layout has no R.id.toolbar, findViewById returns null and the padding step is
        // skipped.
        val toolbar = appBar.findViewById<MaterialToolbar>(R.id.toolbar)
        toolbar?.applyPadding(
            top = if (appBarStyle == AppBarStyle.TRANSPARENT) {
                getActionBarHeight()
            } else {
                0
            }
        )

        return appBar
    }

}
