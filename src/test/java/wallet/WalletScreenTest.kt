package wallet

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.wallet2.WalletFragment
import com.obrevik.budapest13.R
import io.reactivex.rxjava3.core.Single
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.Program

/** The Wallet tab from the program's start: the tiles that the modules add, and pull to refresh. */
@RunWith(RobolectricTestRunner::class)
class WalletScreenTest {
    private val program = Program()

    private fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    @Test
    fun theTilesShowTheUsersCardsAndPullingDownShowsAnAccountConnectedMeanwhile() {
        val user = program.signIn("wallet")
        program.openTab(R.string.menuItemWallet)
        val wallet = program.shown<WalletFragment>()
        val texts = { views(wallet.binding.walletItemHolder).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() } }
        program.awaitUntil { texts().size == 2 }
        assertEquals(setOf("Request a loyalty card", "Connect your account"), texts().toSet())

        // A tile taken off the window and put back, as a scrolled list does, shows its content once.
        val holder = wallet.binding.walletItemHolder
        (0 until holder.childCount).forEach { val tile = holder.getChildAt(it); holder.removeViewAt(it); holder.addView(tile, it) }
        program.idle()
        assertEquals(listOf("Connect your account", "Request a loyalty card"), texts().sorted())

        // The user connects a Step2Stop account elsewhere; the wallet learns of it when pulled down.
        val auth = user.submitCodeForSingle { Single.just(it) }.blockingGet()
        OkHttpClient().newCall(Request.Builder().url("https://backend.example/api/v3/wallet/route4you/connect").header("Authorization", auth)
            .post("""{"mergeCode":"MERGE-4004"}""".toRequestBody("application/json".toMediaType())).build()).execute().use { assertTrue(it.isSuccessful) }
        val refresh = wallet.binding.swipeRefresh
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        program.awaitUntil { "Balance" in texts() }

        assertEquals(setOf("Request a loyalty card", "Balance", "0"), texts().toSet())
        assertEquals(false, refresh.isRefreshing)
    }
}
