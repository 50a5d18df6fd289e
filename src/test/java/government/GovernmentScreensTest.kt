package government

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.presenters.PlaceDetailsFragment
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzx
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.zzad
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.VisibleRegion
import com.obrevik.budapest13.R
import government.servicelist.ui.GovernmentServiceListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.Program
import java.lang.reflect.Proxy

/**
 * The government services list, a service's offices and an office's details, reached from the
 * program's start through the services tab, against the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class GovernmentScreensTest {
    private val program = Program().also {
        it.signIn("gov")
        it.openTab(R.string.menuItemGovernmentServices)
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

    /** The markers that the map was asked to draw (each marker's delegate with its options), and its listeners. */
    private val markers = mutableMapOf<Any, MarkerOptions>()
    private val listeners = mutableMapOf<String, Any>()

    /**
     * Robolectric draws no Google map: a stand-in for one of its interfaces, answering what the
     * screen and the clustering library ask of it (a marker keeps its options and its identity).
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> fake(type: Class<T>): T = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { self, method, args ->
        val a = args ?: emptyArray()
        val region = LatLngBounds(LatLng(47.3, 18.9), LatLng(47.7, 19.3))
        when {
            method.name == "equals" || method.returnType == Boolean::class.javaPrimitiveType && a.size == 1 && a[0] is zzx -> self === a[0]
            method.name == "hashCode" || method.returnType == Int::class.javaPrimitiveType -> System.identityHashCode(self)
            method.name == "addMarker" -> fake(zzx::class.java).also { markers[it] = a[0] as MarkerOptions }
            method.name.startsWith("setOn") -> a.firstOrNull()?.also { listeners[method.name] = it }
            method.returnType == LatLng::class.java -> markers[self]?.position
            method.returnType == String::class.java -> markers[self]?.title
            method.returnType == CameraPosition::class.java -> CameraPosition(region.center, 12f, 0f, 0f)
            method.returnType == VisibleRegion::class.java -> VisibleRegion(region.southwest, region.southwest, region.northeast, region.northeast, region)
            method.returnType == IObjectWrapper::class.java -> ObjectWrapper.wrap(a.toList())
            method.returnType == Boolean::class.javaPrimitiveType -> false
            method.returnType == Float::class.javaPrimitiveType -> 0f
            method.returnType.isInterface && method.returnType != android.os.IBinder::class.java -> fake(method.returnType)
            else -> null
        }
    } as T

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
        CameraUpdateFactory.zza(fake(ICameraUpdateFactoryDelegate::class.java))
        BitmapDescriptorFactory.zza(fake(com.google.android.gms.internal.maps.zzi::class.java))
        GovernmentServiceListFragment::class.java.getDeclaredMethod("onMapReady", GoogleMap::class.java)
            .apply { isAccessible = true }.invoke(program.shown<GovernmentServiceListFragment>(), GoogleMap(fake(IGoogleMapDelegate::class.java)))
        openService(1)
        program.awaitUntil { markers.size == 2 }

        assertEquals(
            mapOf("District V office" to LatLng(47.5008, 19.0536), "District XIII office" to LatLng(47.5290, 19.0750)),
            markers.values.associate { it.title to it.position }
        )

        (listeners.getValue("setOnInfoWindowClickListener") as zzad).zzb(markers.entries.first { it.value.title == "District XIII office" }.key as zzx)
        assertEquals("District XIII office", program.shown<PlaceDetailsFragment>().requireView().findViewById<TextView>(R.id.infoText).text.toString())
    }
}
