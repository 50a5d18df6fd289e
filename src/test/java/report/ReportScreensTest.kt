package report

import android.graphics.Bitmap
import android.view.View
import android.widget.ListView
import app.map.cluster2.ReportListFragment
import app.report.ui.ReportDetailsFragment
import app.resources.ViewIds
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.obrevik.budapest13.R
import com.obrevik.user.UserModule
import android.widget.TextView
import okhttp3.OkHttpClient
import okhttp3.Request
import option.Some
import org.json.JSONObject
import session.LoginState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import report.finish.ReportingFinishFragment
import report.finish.ReportingFragment
import testing.Program

/** The report screens reached from the program's start: the Report tab, its button, a row, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ReportScreensTest {
    private val program = Program()

    private fun openList(): ReportListFragment {
        program.openTab(R.string.menuItemReport)
        return program.shown()
    }

    private fun ReportListFragment.rows(): List<List<String>> {
        val rows = binding.reportListContainer
        return (0 until rows.childCount).map { i ->
            val chips = rows.getChildAt(i).findViewById<ChipGroup>(R.id.chipGroup)
            (0 until chips.childCount).map { (chips.getChildAt(it) as Chip).text.toString() }
        }
    }

    private fun fillForm(description: String): ReportingFragment {
        openList().binding.fab.performClick()
        program.idle()
        val screen = program.shown<ReportingFragment>()
        val form = screen.binding
        program.awaitUntil { form.category.adapter?.count == 3 }
        form.category.setText("Pothole", false)
        form.category.onItemClickListener.onItemClick(ListView(program.activity), View(program.activity), 0, 0)
        form.description.setText(description)
        screen.presenter.viewModel.reportPhoto1.onNext(Some(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)))
        screen.presenter.updateLocation(LatLng(47.5, 19.05))
        return screen
    }

    @Test
    fun theListShowsThePublicReportsOfThePastDays() {
        program.signIn("reporter")
        val list = openList()
        program.awaitUntil { list.rows().size == 2 }

        assertEquals(listOf("Pothole", "Street lighting"), list.rows().map { it[0] }.sorted())
    }

    @Test
    fun aSubmittedReportShowsTheConfirmationAndTheServerHoldsItAsAnOwnReport() {
        program.signIn("reporter")
        fillForm("Broken bench in the park").binding.submitReport.performClick()
        program.awaitUntil { program.find(program.activity.supportFragmentManager, ReportingFinishFragment::class.java) != null }
        program.shown<ReportingFinishFragment>()

        val own = ownReports().single()
        assertEquals(listOf("Broken bench in the park", "pothole", 47.5), listOf(own.getString("description"),
            own.getJSONArray("categoryTitles").getJSONObject(0).getString("text").lowercase(), own.getDouble("latitude")))
    }

    @Test
    fun anEmptyDescriptionIsRefusedByTheFormWithoutACall() {
        program.signIn("reporter")
        val screen = fillForm("")
        screen.binding.submitReport.performClick()
        program.idle()

        assertEquals("This field must not be empty", screen.binding.descriptionWrapper.error.toString())
        assertEquals(null, program.find(program.activity.supportFragmentManager, ReportingFinishFragment::class.java))
    }

    @Test
    fun aClosedOwnReportIsLikedFromItsDetails() {
        UserModule.instance.injectedUserService.run {
            login("demo@townapp.example", "Demo1234").blockingGet()
            register("demo@townapp.example", "Demo1234").blockingAwait()
        }
        val id = ownReports().single().getString("id")
        program.open("/report/details/$id")
        val details = program.shown<ReportDetailsFragment>()
        val root = details.requireView().rootView
        program.awaitUntil { root.findViewById<Chip>(ViewIds.FIRST_RATING).isShown }
        assertTrue(texts(root).contains("Lamp flickering in the park"))
        root.findViewById<Chip>(ViewIds.FIRST_RATING).performClick()
        program.awaitUntil { ownReports().single().optString("rating") == "like" }

        assertEquals("like", ownReports().single().getString("rating"))
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The signed-in user's reports as the stand-in holds them. */
    private fun ownReports(): List<JSONObject> {
        val token = (UserModule.instance.userServiceApi.state.blockingFirst() as LoginState.LoggedIn).token.accessToken
        val request = Request.Builder().url("https://city-portal.example/api/v2/problem/report/own?limit=50&pageIndex=0&days=0")
            .header("Authorization", "Bearer $token").build()
        val results = OkHttpClient().newCall(request).execute().use { JSONObject(it.body!!.string()).getJSONArray("results") }
        return (0 until results.length()).map { results.getJSONObject(it) }
    }
}
