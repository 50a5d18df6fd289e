package report

import android.graphics.Bitmap
import android.view.View
import android.widget.ListView
import app.config.ReportConfig
import app.map.cluster2.ReportListFragment
import app.navigation3.AccountNavigator
import app.navigation3.TabNavigator
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.obrevik.budapest13.R
import com.obrevik.report.ReportModule
import com.obrevik.report.RouterDispatcherReportModuleNavigator
import com.obrevik.report.databinding.FragmentReportingBinding
import com.obrevik.weather.ScreenHost
import java.lang.reflect.Proxy
import okhttp3.OkHttpClient
import option.Some
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import report.finish.ReportingFragment
import testing.SignedInUser

/**
 * The report screens reached through the report module and its navigator, as the module assembler
 * wires them, against the stand-in server with a freshly registered user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReportScreensTest {
    private val host = Robolectric.buildActivity(ScreenHost::class.java).setup().get()
    private val users = SignedInUser("reporter")
    private val navigator = RouterDispatcherReportModuleNavigator(host)

    private inline fun <reified T> none(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    private val module = ReportModule(users, OkHttpClient(), ReportConfig(null), navigator, none<AccountNavigator>(), none<TabNavigator>())
        .also { it.refresh(); host.modules += it }

    private fun submit(description: String): FragmentReportingBinding {
        navigator.createReport()
        val screen = host.supportFragmentManager.findFragmentByTag("/report") as ReportingFragment
        val form = screen.binding
        host.awaitUntil { form.category.adapter?.count == 3 }
        form.category.setText("Pothole", false)
        form.category.onItemClickListener.onItemClick(ListView(host), View(host), 0, 0)
        form.description.setText(description)
        screen.presenter.viewModel.reportPhoto1.onNext(Some(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)))
        screen.presenter.updateLocation(LatLng(47.5, 19.05))
        form.submitReport.performClick()
        return form
    }

    @Test
    fun theListShowsThePublicReportsOfThePastDays() {
        navigator.reportList()
        val list = host.supportFragmentManager.findFragmentByTag("/report_list") as ReportListFragment
        val rows = list.binding.reportListContainer
        host.awaitUntil { rows.childCount == 2 }

        val categories = (0 until rows.childCount).map {
            (rows.getChildAt(it).findViewById<ChipGroup>(R.id.chipGroup).getChildAt(0) as Chip).text.toString()
        }
        assertEquals(listOf("Pothole", "Street lighting"), categories.sorted())
    }

    @Test
    fun anEmptyDescriptionIsRefusedByTheFormWithoutACall() {
        val form = submit("")
        host.awaitUntil { false }

        assertEquals("This field must not be empty", form.descriptionWrapper.error.toString())
        assertEquals(null, host.supportFragmentManager.findFragmentByTag("/report/finish"))
    }
}
