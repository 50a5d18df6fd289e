package messaging

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.login.LoginSheetFragment
import app.messaging.details.MessageDetailsFragment
import com.obrevik.budapest13.R
import com.obrevik.messaging.network.MessagingWebService
import com.obrevik.messaging.network.dto.MessageItemDto
import com.squareup.moshi.Moshi
import java.time.Duration
import lanlato.LanlaToFragment
import messaging.ui.MessageListFragment
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import testing.Program
import testing.SignedInUser

/**
 * The inbox and message screens reached from the program's start: the Messages tab and the
 * details that a message opens, against the stand-in server with a freshly registered user.
 */
@RunWith(RobolectricTestRunner::class)
class MessagingScreensTest {
    private val program = Program()

    /** What the stand-in holds for the user, read past the app's code. */
    private fun stored(users: SignedInUser): List<MessageItemDto> = users.submitCodeForSingle {
        Retrofit.Builder().baseUrl("https://api.townapp.example/api/v1/")
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build())).client(OkHttpClient()).build()
            .create(MessagingWebService::class.java).getMessages(it)
    }.blockingGet()

    /** The Messages tab of the shown tabbed frame. */
    private fun messagesTab() = program.shown<LanlaToFragment>().binding.tabBar.let { tabs ->
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == program.app.getString(R.string.menuItemMessaging) }
    }

    /** The number that the Messages tab's badge shows (0 when it shows none). */
    private fun badgeNumber() = messagesTab().badge?.takeIf { it.isVisible }?.number ?: 0

    /** Opens the Messages tab and waits for the inbox to list the user's messages. */
    private fun openInbox(): RecyclerView {
        program.openTab(R.string.menuItemMessaging)
        val list = program.shown<MessageListFragment>().binding.messageListHolder
        program.awaitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        return list
    }

    private fun RecyclerView.titles(): List<String> = (0 until childCount).map {
        getChildAt(it).findViewById<TextView>(R.id.title).text.toString()
    }

    @Test
    fun inboxListsTheUsersMessagesAndBadgesTheUnreadOnes() {
        program.signIn("reader")

        val list = openInbox()

        assertEquals(listOf("Road works", "Welcome"), list.titles())
        assertEquals(1, badgeNumber())
    }

    @Test
    fun swipingAMessageLeftDeletesItOnTheServer() {
        val users = program.signIn("sweeper")
        val list = openInbox()
        val touch = list.getItemDecorationAt(0) as ItemTouchHelper
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(touch) as ItemTouchHelper.Callback

        callback.onSwiped(list.findViewHolderForAdapterPosition(0)!!, ItemTouchHelper.LEFT)
        program.awaitUntil { list.adapter!!.itemCount == 1 }

        assertEquals(listOf("Welcome"), stored(users).map { it.title })
        assertEquals(0, badgeNumber())

        callback.onSwiped(list.findViewHolderForAdapterPosition(0)!!, ItemTouchHelper.LEFT)
        program.awaitUntil { list.adapter!!.itemCount == 0 }
        assertEquals(emptyList<MessageItemDto>(), stored(users))
        assertEquals(View.GONE, list.visibility)
        assertEquals(View.VISIBLE, program.shown<MessageListFragment>().binding.noMessagesLabel.visibility)
    }

    /** The open dialogs that ask to log in. */
    private fun loginDialogs() = ShadowDialog.getShownDialogs().filter {
        it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.toString() == it.context.getString(R.string.login_required)
    }

    @Test
    fun aGuestIsAskedOnceToLogInWhenTheMessagesTabIsChosenAndLogInLeavesNoDialogOpen() {
        val tabs = program.shown<LanlaToFragment>().binding.tabBar
        val inbox = program.shown<MessageListFragment>()
        program.awaitUntil { tabs.tabCount > 0 && inbox.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) }
        assertEquals(0, loginDialogs().size)

        messagesTab().view.performClick()
        program.awaitUntil { inbox.isResumed && loginDialogs().isNotEmpty() }
        program.idle()
        assertEquals(1, loginDialogs().size)

        (loginDialogs().single() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        program.shown<LoginSheetFragment>()
        program.idle()
        assertEquals(0, loginDialogs().size)
    }

    @Test
    fun aGuestWhoLogsInThroughTheSheetSeesTheMessagesWithNoLoginDialog() {
        val tabs = program.shown<LanlaToFragment>().binding.tabBar
        val inbox = program.shown<MessageListFragment>()
        program.awaitUntil { tabs.tabCount > 0 && inbox.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) }
        program.logInThroughTheSheet(SignedInUser("guest").email, SignedInUser.PASSWORD)

        messagesTab().view.performClick()
        val list = inbox.binding.messageListHolder
        program.awaitUntil { inbox.isResumed && list.childCount == 2 }
        program.idle()
        assertEquals(listOf("Road works", "Welcome"), list.titles())
        assertEquals(0, loginDialogs().size)
    }

    @Test
    fun anOpenedMessageIsMarkedReadAfterThreeSecondsAndCanBeDeleted() {
        val users = program.signIn("opener")
        val list = openInbox()

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val details = program.shown<MessageDetailsFragment>()
        program.awaitUntil { details.binding.messageText.text.isNotEmpty() }
        assertEquals("Lanes on the bridge close on Monday.", details.binding.messageText.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        program.awaitUntil { stored(users).first { it.title == "Road works" }.isRead }
        assertTrue(stored(users).first { it.title == "Road works" }.isRead)

        details.binding.detailsButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        program.awaitUntil { stored(users).size == 1 }

        assertEquals(listOf("Welcome"), stored(users).map { it.title })
    }
}
