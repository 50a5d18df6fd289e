package app.vignette

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.vignette.list2.VignetteListAdapter
import com.obrevik.budapest13.R
import motorway.vignette.MotorwayVignette
import motorway.vignette.MotorwayVignetteVehicle
import motorway.vignette.VignetteValidity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Date

/** A purchased vignette's row: a valid one shows its end, any other its start and "Not yet valid". */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VignetteListRowTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun row(status: VignetteValidity): View {
        val vignette = MotorwayVignette("p1", "V123", "WEEK", 5400.0, 250.0, status, Date(0), Date(86_400_000), MotorwayVignetteVehicle("v1", "ABC123", "H"))
        val adapter = VignetteListAdapter(context) {}
        adapter.setVignettes(listOf(vignette))
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)
        adapter.onBindViewHolder(holder, 0)
        return holder.itemView
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun validVignetteShowsItsEnd() {
        val view = row(VignetteValidity.VALID)
        assertEquals("Valid until", view.text(R.id.vignette_detail_name))
        assertEquals(View.GONE, view.findViewById<View>(R.id.vignette_detail_not_yet_valid).visibility)
        assertEquals("10-day national vignette", view.text(R.id.vignette_row_text_fourth))
        assertEquals("ABC123 (H)", view.text(R.id.vignette_row_text_third))
    }

    @Test
    fun otherVignetteShowsItsStartAsNotYetValid() {
        val view = row(VignetteValidity.INVALID)
        assertEquals("Valid from", view.text(R.id.vignette_detail_name))
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.vignette_detail_not_yet_valid).visibility)
    }
}
