package report

import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import org.robolectric.RuntimeEnvironment
import app.filters.FilterChipAdapter
import app.report2.RatingValue
import app.report2.ReportCategoryTitles
import app.report2.ReportListItem
import app.report2.ReportStatus
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.obrevik.budapest13.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Date

/** A report list row: category and status chips, and the reaction chip only where rating is allowed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReportListRowTest {
    private val item = ReportListItem(
        "r1", ReportCategoryTitles(mapOf("en" to "Pothole")), Date(0), false,
        "Deep hole", ReportStatus.CLOSED, RatingValue.DISLIKE, 47.5, 19.0
    )

    private fun chipsOf(allowRating: Boolean): List<String> {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light)
        var opened: ReportListItem? = null
        val adapter = FilterChipAdapter(allowRating) { opened = it }
        adapter.setItems(listOf(item))
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)
        adapter.onBindViewHolder(holder, 0)
        holder.itemView.performClick()
        assertEquals(item, opened)
        val group = holder.itemView.findViewById<ChipGroup>(R.id.chipGroup)
        return (0 until group.childCount).map { (group.getChildAt(it) as Chip).text.toString() }
    }

    @Test
    fun reactionChipOnlyWhereRatingIsAllowed() {
        assertEquals(listOf("Pothole", "Closed", "Disliked"), chipsOf(true))
        assertEquals(listOf("Pothole", "Closed"), chipsOf(false))
    }
}
