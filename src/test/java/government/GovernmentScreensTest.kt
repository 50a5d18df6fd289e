package government

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.presenters.PlaceDetailsFragment
import com.google.android.gms.internal.maps.zzx
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.zzad
import com.google.android.gms.maps.model.LatLng
import com.obrevik.budapest13.R
import government.servicelist.ui.GovernmentServiceListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import places.RecordedMap
import testing.Program

/**
 * The government services list, a service's offices and an office's details, reached from the
 * program's start through the route of the services tab's page (openTab on this far tab of its group
 * sometimes left the pager settling on its first page after other test classes), against the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class GovernmentScreensTest {
    private val program = Program().also {
        it.signIn("gov")
        it.open("/government")
    }

    private fun RecyclerView.bound(position: Int): RecyclerView.ViewHolder =
        adapter!!.createViewHolder(this, adapter!!.getItemViewType(position)).also {
            @Suppress("UNCHECKED_CAST")
            (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).onBindViewHolder(it, position)
        }

    private fun RecyclerView.rows(): List<String> = (0 until (adapter?.itemCount ?: 0)).map { position ->
        val holder = bound(position)
        (holder.itemView as? TextView)?.text?.toString()
            ?: listOf(R.id.rowTitleText, R.id.label, R.id.infoText).firstNotNullOf { holder.itemView.findViewById<TextView>(it) }.text.toString()
    }

    private fun screen() = program.shown<GovernmentServiceListFragment>().requireView()

    private fun openService(position: Int): RecyclerView {
        val services = screen().findViewById<RecyclerView>(R.id.serviceListHolder)
        program.awaitUntil { (services.adapter?.itemCount ?: 0) > 0 }
        services.bound(position).itemView.performClick()
        val offices = screen().findViewById<RecyclerView>(R.id.placeListHolder)
        program.awaitUntil { (offices.adapter?.itemCount ?: 0) > 0 }
        return offices
    }

    @Test
    fun theServicesAreListedUnderTheirGroupsAndAServiceShowsItsOffices() {
        val services = screen().findViewById<RecyclerView>(R.id.serviceListHolder)
        program.awaitUntil { (services.adapter?.itemCount ?: 0) > 0 }
        assertEquals(listOf("Documents", "Identity cards and passports", "Registering vehicles", "Other", "Local tax matters"), services.rows())

        val offices = openService(1)

        assertEquals("Identity documents", screen().findViewById<TextView>(R.id.serviceNameLabel).text.toString())
        assertEquals(listOf("District V office", "District XIII office"), offices.rows())

        // An office's details with its contacts (job 2), from the same running program.
        offices.bound(0).itemView.performClick()
        program.idle()
        val view = program.shown<PlaceDetailsFragment>().requireView()
        assertEquals("District V office", view.findViewById<TextView>(R.id.infoText).text.toString())
        assertTrue(view.findViewById<RecyclerView>(R.id.recyclerView).rows().isNotEmpty())
    }

    @Test
    fun aServicesOfficesBecomeMarkersAtTheirPositionsAndAMarkersInfoWindowOpensTheOffice() {
        val map = RecordedMap()
        GovernmentServiceListFragment::class.java.getDeclaredMethod("onMapReady", GoogleMap::class.java)
            .apply { isAccessible = true }.invoke(program.shown<GovernmentServiceListFragment>(), map.map)
        openService(1)
        program.awaitUntil { map.markers.size == 2 }

        assertEquals(mapOf("District V office" to LatLng(47.5008, 19.0536), "District XIII office" to LatLng(47.5290, 19.0750)), map.positions())

        val marker = map.markers.entries.first { it.value.title == "District XIII office" }.key as zzx
        (map.listeners.getValue("setOnInfoWindowClickListener") as zzad).zzb(marker)
        assertEquals("District XIII office", program.shown<PlaceDetailsFragment>().requireView().findViewById<TextView>(R.id.infoText).text.toString())
    }
}
