package wallet

import android.content.Context
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.config.WalletConfig
import app.di.WalletFactory
import app.navigation3.WalletNavigator
import app.ui.ItemFrameLayout
import app.ui.MenuItemEntry
import app.ui.Navigator
import app.ui.WalletItem
import app.wallet2.WalletFragment
import com.obrevik.budapest13.R
import com.obrevik.wallet.WalletModule
import com.obrevik.weather.ScreenHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The wallet screen, reached through the wallet module's route: it shows the tiles that the
 * modules add when the wallet refreshes, and pulling it down asks them again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WalletScreenTest {
    private val host = Robolectric.buildActivity(ScreenHost::class.java).setup().get()
    private val wallet = WalletFactory.createWallet()!!
    private val navigator = Class.forName("com.obrevik.wallet.RouterDispatcherWalletModuleNavigator")
        .getConstructor(Navigator::class.java).newInstance(host) as WalletNavigator

    private fun tile(label: String) = object : WalletItem {
        override fun createView(context: Context): ItemFrameLayout =
            object : ItemFrameLayout(context) {}.apply { addView(TextView(context).apply { text = label }) }
    }

    private fun open(): WalletFragment {
        WalletModule(navigator, WalletConfig(MenuItemEntry(R.string.menuItemWallet, 1, null)), wallet)
            .also { host.modules += it }.refresh()
        host.resetStack("/wallet", null)
        return host.supportFragmentManager.findFragmentByTag("/wallet") as WalletFragment
    }

    private fun shownTiles(fragment: WalletFragment): List<String> {
        val holder = fragment.requireView().findViewById<android.view.ViewGroup>(R.id.walletItemHolder)
        return (0 until holder.childCount).map { ((holder.getChildAt(it) as ItemFrameLayout).getChildAt(0) as TextView).text.toString() }
    }

    @Test
    fun showsTheModulesTilesAndPullingDownAsksThemAgain() {
        var refreshes = 0
        wallet.addRefreshLambda("cards") { refreshes++; wallet.addAllItems(listOf(tile("Card $refreshes"))) }
        val fragment = open()
        host.awaitUntil { shownTiles(fragment).isNotEmpty() }
        assertEquals(listOf("Card 1"), shownTiles(fragment))

        val refresh = fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        host.awaitUntil { shownTiles(fragment) == listOf("Card 2") }
        assertEquals(listOf("Card 2"), shownTiles(fragment))
        assertEquals(false, refresh.isRefreshing)
    }

    @Test
    fun anEmptyWalletSaysSo() {
        val fragment = open()
        host.awaitUntil { true }
        assertEquals(android.view.View.VISIBLE, fragment.requireView().findViewById<TextView>(R.id.noWalletItemsLabel).visibility)
        assertEquals(emptyList<String>(), shownTiles(fragment))
    }
}
