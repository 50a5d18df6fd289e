package messaging

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.config.MessagingModuleConfig
import app.coupon.service.CouponValidationService
import app.login.LoginSheetFragment
import app.messaging.details.MessageDetailsFragment
import app.navigation3.AccountNavigator
import app.pairs.IntPairSubject
import app.ui.MenuItemEntry
import com.obrevik.budapest13.R
import com.obrevik.messaging.MessagingModule
import com.obrevik.messaging.RouterDispatcherMessagingModuleNavigator
import com.obrevik.messaging.network.MessagingWebService
import com.obrevik.messaging.network.dto.MessageItemDto
import com.obrevik.weather.ScreenHost
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import java.time.Duration
import lanlato.LanlaToFragment
import messaging.ui.MessageListFragment
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import testing.Program
import testing.SignedInUser

/**
 * The inbox and message screens reached through the messaging module and its navigator, as the
 * module assembler wires them, against the stand-in server with a freshly registered user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MessagingScreensTest {
    private val host by lazy { Robolectric.buildActivity(ScreenHost::class.java).setup().get() }
    private val badge = IntPairSubject()
    private val badgeMoves = mutableListOf<Pair<Int, Int>>().also { moves -> badge.createSource().subscribe { moves += it } }
    private val accounts = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AccountNavigator::class.java)) { _, _, _ -> null } as AccountNavigator
    private val navigator by lazy { RouterDispatcherMessagingModuleNavigator(host) }

    private fun install(users: CouponValidationService) = MessagingModule(
        users, badge, OkHttpClient(), MessagingModuleConfig(MenuItemEntry(42, 1, null)), navigator, accounts,
    ).also { it.refresh(); host.modules += it }

    /** What the stand-in holds for the user, read past the app's code. */
    private fun stored(users: SignedInUser): List<MessageItemDto> = users.submitCodeForSingle {
        Retrofit.Builder().baseUrl("https://api.townapp.example/api/v1/")
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build())).client(OkHttpClient()).build()
            .create(MessagingWebService::class.java).getMessages(it)
    }.blockingGet()

    private fun openInbox(): RecyclerView {
        host.resetStack("/user/notifications", null)
        val list = host.supportFragmentManager.findFragmentByTag("/user/notifications")!!
            .requireView().findViewById<RecyclerView>(R.id.messageListHolder)
        host.awaitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        return list
    }

    private fun RecyclerView.titles(): List<String> = (0 until childCount).map {
        getChildAt(it).findViewById<TextView>(R.id.title).text.toString()
    }

    @Test
    fun inboxListsTheUsersMessagesAndBadgesTheUnreadOnes() {
        install(SignedInUser("reader"))

        val list = openInbox()

        assertEquals(listOf("Road works", "Welcome"), list.titles())
        assertEquals(Pair(42, 1), badgeMoves.last())
    }

    @Test
    fun swipingAMessageLeftDeletesItOnTheServer() {
        val users = SignedInUser("sweeper")
        install(users)
        val list = openInbox()
        val touch = list.getItemDecorationAt(0) as ItemTouchHelper
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(touch) as ItemTouchHelper.Callback

        callback.onSwiped(list.findViewHolderForAdapterPosition(0)!!, ItemTouchHelper.LEFT)
        host.awaitUntil { list.adapter!!.itemCount == 1 }

        assertEquals(listOf("Welcome"), stored(users).map { it.title })
        assertEquals(Pair(42, 0), badgeMoves.last())
    }

    /** The open dialogs that ask to log in. */
    private fun loginDialogs() = ShadowDialog.getShownDialogs().filter {
        it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.toString() == it.context.getString(R.string.login_required)
    }

    @Test
    @Config(application = com.obrevik.smartcity.Application::class)
    fun aGuestIsAskedOnceToLogInWhenTheMessagesTabIsChosenAndLogInLeavesNoDialogOpen() {
        val program = Program()
        val tabs = program.shown<LanlaToFragment>().binding.tabBar
        val inbox = program.shown<MessageListFragment>()
        program.awaitUntil { tabs.tabCount > 0 && inbox.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) }
        assertEquals(0, loginDialogs().size)

        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == program.app.getString(R.string.menuItemMessaging) }.view.performClick()
        program.awaitUntil { inbox.isResumed && loginDialogs().isNotEmpty() }
        program.idle()
        assertEquals(1, loginDialogs().size)

        (loginDialogs().single() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        program.shown<LoginSheetFragment>()
        program.idle()
        assertEquals(0, loginDialogs().size)
    }

    @Test
    fun anOpenedMessageIsMarkedReadAfterThreeSecondsAndCanBeDeleted() {
        val users = SignedInUser("opener")
        install(users)
        val list = openInbox()

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val details = host.supportFragmentManager.findFragmentByTag("/user/notification_details") as MessageDetailsFragment
        assertEquals("Lanes on the bridge close on Monday.", details.binding.messageText.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        host.awaitUntil { stored(users).first { it.title == "Road works" }.isRead }
        assertTrue(stored(users).first { it.title == "Road works" }.isRead)

        details.binding.detailsButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        host.awaitUntil { stored(users).size == 1 }

        assertEquals(listOf("Welcome"), stored(users).map { it.title })
    }
}
