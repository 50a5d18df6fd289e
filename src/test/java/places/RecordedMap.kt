package places

import android.os.IBinder
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzi
import com.google.android.gms.internal.maps.zzx
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.VisibleRegion
import java.lang.reflect.Proxy

/**
 * Robolectric draws no Google map: a map over the city that answers what the screens and the
 * clustering library ask of it, keeping the markers drawn (each marker delegate with its options)
 * and the listeners set.
 */
class RecordedMap {
    val markers = mutableMapOf<Any, MarkerOptions>()
    val listeners = mutableMapOf<String, Any>()
    private val area = LatLngBounds(LatLng(47.3, 18.9), LatLng(47.7, 19.3))
    val map = GoogleMap(fake(IGoogleMapDelegate::class.java)).also {
        CameraUpdateFactory.zza(fake(ICameraUpdateFactoryDelegate::class.java))
        BitmapDescriptorFactory.zza(fake(zzi::class.java))
    }

    /** Hands the map to the callbacks that a map view keeps while it has no map (its getMapAsync). */
    fun deliverTo(view: MapView) {
        val helper = MapView::class.java.getDeclaredField("zza").apply { isAccessible = true }.get(view)
        @Suppress("UNCHECKED_CAST")
        val pending = helper.javaClass.getDeclaredField("zze").apply { isAccessible = true }.get(helper) as MutableList<OnMapReadyCallback>
        pending.toList().also { pending.clear() }.forEach { it.onMapReady(map) }
    }

    /** The positions of the markers by their titles. */
    fun positions(): Map<String?, LatLng?> = markers.values.associate { it.title to it.position }

    @Suppress("UNCHECKED_CAST")
    private fun <T> fake(type: Class<T>): T = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { self, method, args ->
        val a = args ?: emptyArray()
        when {
            method.name == "equals" || method.returnType == Boolean::class.javaPrimitiveType && a.size == 1 && a[0] is zzx -> self === a[0]
            method.name == "hashCode" || method.returnType == Int::class.javaPrimitiveType -> System.identityHashCode(self)
            method.name == "addMarker" -> fake(zzx::class.java).also { markers[it as Any] = a[0] as MarkerOptions }
            method.name == "clear" -> markers.clear()
            method.name.startsWith("setOn") -> a.firstOrNull()?.also { listeners[method.name] = it }
            method.returnType == LatLng::class.java -> markers[self]?.position
            method.returnType == String::class.java -> markers[self]?.title
            method.returnType == CameraPosition::class.java -> CameraPosition(area.center, 12f, 0f, 0f)
            method.returnType == VisibleRegion::class.java -> VisibleRegion(area.southwest, area.southwest, area.northeast, area.northeast, area)
            method.returnType == IObjectWrapper::class.java -> ObjectWrapper.wrap(a.toList())
            method.returnType == Boolean::class.javaPrimitiveType -> false
            method.returnType == Float::class.javaPrimitiveType -> 0f
            method.returnType.isInterface && method.returnType != IBinder::class.java -> fake(method.returnType)
            else -> null
        }
    } as T
}
