/*
 * Supplies the basket screen to BaseAppBarFragment: it inflates its content as ContainerBinding
 * and reads it back by casting viewBinding. It builds its app bar from a layout whose toolbar gets
 * a navigation icon and a title.
 */
package app.basket.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import res.DrawableRes
import res.IdRes
import res.LayoutResources
import res.StringRes
import app.ui.BaseAppBarFragment
import app.ui.binding5.ContainerBinding
import app.ui.getDrawableCompat
import com.google.android.material.appbar.MaterialToolbar

/**
 * Фрагмент корзины из тикетов.
 */
class BasketFragment : BaseAppBarFragment() {

    private var appBarVisible = true

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ContainerBinding =
         { inflater, parent, attachToParent -> ContainerBinding.inflate(inflater, parent, attachToParent)}

    override fun onInitialized() {
    }

    override val binding get() = viewBinding as ContainerBinding

    override fun createAppBar(parent: ViewGroup) = inflateAppBarLayout(LayoutResources.appBar, parent) {
        it.findViewById<MaterialToolbar>(IdRes.toolbar).apply {
            setNavigationIcon(parent.context.getDrawableCompat(DrawableRes.navigationIcon))
            title = getString(StringRes.title)
        }
    }

    /**
     * Fullscreen follows appBarVisible, which starts as true and is not reassigned in this class.
     */
    override val isFullscreen get() = appBarVisible
}
