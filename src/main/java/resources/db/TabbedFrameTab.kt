package resources.db

import com.obrevik.budapest13.R

/** Menu text ids of the tabbed frame's tabs that the article screens open. */
object TabbedFrameTab {
    val ARTICLES = R.string.menuItemNews
}
