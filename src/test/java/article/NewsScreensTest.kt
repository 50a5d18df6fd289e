package article

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.article4.ArticleDetailFragment
import app.dashboard.di.DashboardFragment
import article.list.ArticleListFragment
import com.obrevik.budapest13.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import testing.Program

/** The news list, the dashboard's news card and the article screen, from the program's start, against the stand-in's articles. */
@RunWith(RobolectricTestRunner::class)
class NewsScreensTest {
    private val program = Program()

    private fun ArticleListFragment.titles(): List<String> {
        val rows = binding.newsListHolder
        return (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.articleTitle).text.toString() }
    }

    @Test
    fun theNewsTabListsTheArticlesAndTheFilterKeepsACategorysOnly() {
        program.openTab(R.string.menuItemNews)
        val list = program.shown<ArticleListFragment>()
        program.awaitUntil { list.titles().size == 2 }
        assertEquals(listOf("Bridge closed for repairs", "Christmas market opens"), list.titles())
        assertEquals(View.VISIBLE, list.binding.newsListHolder.visibility)
        assertEquals(View.GONE, list.binding.noNewsLabel.visibility)

        // The app's news configuration (isCached false) hides the filter's menu item; the test picks it through the list's menu handler.
        list.onOptionsItemSelected(RoboMenuItem(R.id.articleListFilter))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.listView.performItemClick(null, 1, 1)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        program.awaitUntil { list.titles().size == 1 }
        assertEquals(listOf("Bridge closed for repairs"), list.titles())
    }

    @Test
    fun aCategoryThatAReloadBringsIsOfferedBesideTheCheckedOne() {
        program.openTab(R.string.menuItemNews)
        val list = program.shown<ArticleListFragment>()
        program.awaitUntil { list.titles().size == 2 }
        list.onOptionsItemSelected(RoboMenuItem(R.id.articleListFilter))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.listView.performItemClick(null, 1, 1)
        // Meanwhile the server publishes an article of a new category, which the filter's reload brings.
        @Suppress("UNCHECKED_CAST")
        val articles = ClassLoader.getSystemClassLoader().loadClass("standin.StandIn").getMethod("table", String::class.java)
            .invoke(null, "articles") as MutableList<Map<String, Any>>
        val sport = mapOf("articleId" to "3", "title" to "Marathon", "lead" to "On Sunday.", "createdAt" to "2026-12-06T09:00:00Z",
            "category" to "sport", "url" to "https://api.townapp.example/article/3", "highlighted" to false, "valid" to true)
        articles.add(sport)
        try {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            program.awaitUntil { list.titles().size == 1 }
            list.onOptionsItemSelected(RoboMenuItem(R.id.articleListFilter))
            program.idle()
            val rows = (ShadowDialog.getLatestDialog() as AlertDialog).listView
            assertEquals(4, rows.count)
            assertEquals(listOf("traffic"), (0 until rows.count).filter { rows.isItemChecked(it) }.map { rows.getItemAtPosition(it) })
        } finally {
            articles.remove(sport)
        }
    }

    @Test
    fun anArticleOfTheDashboardsNewsCardOpensWithItsContent() {
        val cards = program.shown<DashboardFragment>().binding.contentLayout
        val newsCard = { (0 until cards.childCount).map { cards.getChildAt(it) }.filterIsInstance<ViewGroup>().firstOrNull { (it.getChildAt(0) as? TextView)?.text == "News" } }
        program.awaitUntil { (newsCard()?.childCount ?: 0) == 3 }
        assertEquals("Christmas market opens", (newsCard()!!.getChildAt(2) as TextView).text.toString())

        newsCard()!!.getChildAt(2).performClick()
        program.idle()
        val detail = program.shown<ArticleDetailFragment>()
        program.awaitUntil { detail.binding.titleTextView.text.isNotEmpty() }
        assertEquals("Christmas market opens", detail.binding.titleTextView.text.toString())
        assertEquals("Stalls on the square.", detail.binding.leadTextView.text.toString())
        assertTrue(shadowOf(detail.binding.webView).lastLoadDataWithBaseURL.data.contains("Open every day until 6 pm."))
    }

    @Test
    fun anArticleTheServerDoesNotKnowShowsTheErrorMessage() {
        program.open("/article/hir/999")
        val snackbar = { program.activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) }
        program.awaitUntil { snackbar() != null }

        assertEquals("Something went wrong. Please try again.", snackbar().text.toString())
        assertEquals("", program.shown<ArticleDetailFragment>().binding.titleTextView.text.toString())
    }
}
