package dashboard

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.article4.ArticleDetailFragment
import app.request.personal.RequestDescriptionFragment
import app.banner4.BannerView
import app.dashboard.di.DashboardFragment
import app.dashboard.di.ShortcutGroupView
import com.jackandphantom.carouselrecyclerview.CarouselRecyclerview
import com.obrevik.budapest13.R
import dashboard.edit.ui.EditDashboardFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.Program

/** The Home tab's dashboard from the program's start: its cards, the banner carousel, the shortcut row and the editor. */
@RunWith(RobolectricTestRunner::class)
class DashboardScreensTest {
    private val program = Program()

    /** Each card's kind, with the news card's texts. */
    private fun cards(on: Program = program): List<String> {
        val cards = on.shown<DashboardFragment>().binding.contentLayout
        return (0 until cards.childCount).map { cards.getChildAt(it) }.map { card ->
            if (card is LinearLayout) (0 until card.childCount).joinToString("|") { (card.getChildAt(it) as TextView).text } else card.javaClass.simpleName
        }
    }

    private fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    private val news = "News|Bridge closed for repairs|Christmas market opens"

    @Test
    fun theDashboardShowsTheModulesCardsInTheConfiguredOrder() {
        program.awaitUntil { news in cards() }
        assertEquals(listOf("BannerView", news, "EventsLayout", "EventsLayout", "ShortcutGroupView"), cards())
    }

    @Test
    fun theCarouselShowsTheStandInsBannersAndATapOpensItsAddressOrItsArticle() {
        val carousel = program.shown<DashboardFragment>().requireView().findViewById<CarouselRecyclerview>(R.id.carousel)
        program.awaitUntil { carousel.adapter?.itemCount == 2 && carousel.findViewHolderForAdapterPosition(1) != null }

        carousel.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val browser = shadowOf(program.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://city.example/winter", browser.dataString)

        carousel.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        program.idle()
        val article = program.shown<ArticleDetailFragment>()
        program.awaitUntil { article.binding.titleTextView.text.isNotEmpty() }
        assertEquals("Bridge closed for repairs", article.binding.titleTextView.text.toString())
    }

    @Test
    fun aCardHiddenAndAddedBackInTheEditorMovesLastAndANewScreenKeepsThatOrder() {
        program.awaitUntil { news in cards() }
        program.activity.findViewById<View>(R.id.editorMenuItem).performClick()
        program.idle()
        val editor = program.shown<EditDashboardFragment>().binding
        val row = { list: RecyclerView, label: String -> (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.labelView)?.text == label } }
        program.awaitUntil { row(editor.secondListView, "News") != null }

        row(editor.secondListView, "News")!!.findViewById<View>(R.id.secondIconView).performClick()
        program.awaitUntil { row(editor.listView, "News") != null }
        row(editor.listView, "News")!!.performClick()
        program.activity.onBackPressedDispatcher.onBackPressed()
        program.idle()

        val again = Program()
        again.awaitUntil { news in cards(again) }
        assertEquals(listOf("BannerView", "EventsLayout", "EventsLayout", "ShortcutGroupView", news), cards(again))
    }

    @Test
    fun aCardDraggedInTheEditorKeepsItsPlaceOnANewScreen() {
        program.awaitUntil { news in cards() }
        program.activity.findViewById<View>(R.id.editorMenuItem).performClick()
        program.idle()
        val list = program.shown<EditDashboardFragment>().binding.secondListView
        val row = { label: String -> (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.labelView)?.text == label } }
        program.awaitUntil { row("News") != null }

        // Drag News up over Banners through the editor's own ItemTouchHelper callback, as the helper does.
        val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        val drag = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        val dragged = list.getChildViewHolder(row("News")!!)
        drag.onSelectedChanged(dragged, ItemTouchHelper.ACTION_STATE_DRAG)
        drag.onMove(list, dragged, list.findViewHolderForAdapterPosition(dragged.bindingAdapterPosition - 1)!!)
        drag.onSelectedChanged(null, ItemTouchHelper.ACTION_STATE_IDLE)
        drag.clearView(list, dragged)
        program.activity.onBackPressedDispatcher.onBackPressed()
        program.idle()

        val again = Program()
        again.awaitUntil { news in cards(again) }
        assertEquals(listOf(news, "BannerView", "EventsLayout", "EventsLayout", "ShortcutGroupView"), cards(again))
    }

    @Test
    fun theShortcutRowShowsTheModulesShortcutsAndTheCityCardsOpensTheRequestForAUserWithoutACard() {
        program.signIn("shortcuts")
        val signedIn = Program()
        val row = { views(signedIn.shown<DashboardFragment>().binding.contentLayout).filterIsInstance<ShortcutGroupView>().single().findViewById<RecyclerView>(R.id.recyclerView) }
        val cityCard = { row().getChildAt(0).findViewById<View>(R.id.shortcut_item_holder) }
        signedIn.awaitUntil { row().childCount == 3 && cityCard().hasOnClickListeners() }
        assertEquals(listOf("City card", "Parking", "Buy a transport ticket"),
            (0 until row().childCount).map { views(row().getChildAt(it)).filterIsInstance<TextView>().first().text.toString() })

        // The card status that the stand-in holds for this user (none requested) makes the tile offer the request.
        cityCard().performClick()
        signedIn.idle()
        signedIn.shown<RequestDescriptionFragment>()
    }

    @Test
    fun cardsAndShortcutsThatLeaveTheWindowAndComeBackShowTheirContentOnce() {
        val content = { program.shown<DashboardFragment>().binding.contentLayout }
        val row = { views(content()).filterIsInstance<ShortcutGroupView>().single().findViewById<RecyclerView>(R.id.recyclerView) }
        val carousel = { content().findViewById<CarouselRecyclerview>(R.id.carousel) }
        val ready = { news in cards() && row().childCount > 0 && carousel().childCount > 0 }
        program.awaitUntil(done = ready)
        val shown = views(content()).size

        // Each card, then each shortcut in the row, is taken off the window and put back, as a scrolled list does.
        val reattach = { view: View -> (view.parent as ViewGroup).run { val at = indexOfChild(view); removeView(view); addView(view, at) } }
        (0 until content().childCount).map { content().getChildAt(it) }.forEach(reattach)
        program.awaitUntil(done = ready)
        (0 until row().childCount).map { row().getChildAt(it).findViewById<View>(R.id.shortcutView) }.forEach(reattach)
        program.awaitUntil(done = ready)
        assertEquals(shown, views(content()).size)
    }
}
