package com.obrevik.traffic

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.pm.PackageManager
import app.config.TrafficConfig
import app.traffic.map.TrafficMapFragment
import app.ui.MenuItemEntry
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.IUiSettingsDelegate
import com.obrevik.budapest13.R
import com.obrevik.weather.ScreenHost
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The traffic map, reached through the module's navigator. Robolectric draws no Google map, so the
 * map that the screen gets is one that records what the screen asks of it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TrafficMapTest {
    private val host = Robolectric.buildActivity(ScreenHost::class.java).setup().get().also {
        // Play services' manifest entry, which the build's manifest merger would add.
        shadowOf(it.packageManager).getInternalMutablePackageInfo(it.packageName).applicationInfo.apply {
            metaData = (metaData ?: android.os.Bundle()).apply { putInt("com.google.android.gms.version", 12451000) }
        }
    }
    private val calls = mutableListOf<String>()

    @Suppress("UNCHECKED_CAST")
    private fun <T> recorder(type: Class<T>, answer: (String, Array<Any?>) -> Any? = { _, _ -> null }): T =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            val values = (args ?: emptyArray()).map { if (it is IObjectWrapper) ObjectWrapper.unwrap<Any>(it) else it }
            calls += method.name + values
            answer(method.name, args ?: emptyArray()) ?: if (method.returnType == Boolean::class.javaPrimitiveType) true else null
        } as T

    /** Opens the screen as the menu does and hands it the map that getMapAsync would give. */
    private fun openWithMap(): TrafficMapFragment {
        val module = TrafficModule(TrafficConfig(MenuItemEntry(R.string.menuItemTraffic, 3, null)))
        module.refresh()
        host.modules += module
        RouterDispatcherTrafficModuleNavigator(host).traffic()
        val fragment = host.supportFragmentManager.findFragmentByTag("/traffic") as TrafficMapFragment
        CameraUpdateFactory.zza(recorder(ICameraUpdateFactoryDelegate::class.java) { name, args ->
            if (name == "newLatLngZoom") ObjectWrapper.wrap(args.toList()) else null
        })
        val uiSettings = recorder(IUiSettingsDelegate::class.java)
        val map = GoogleMap(recorder(IGoogleMapDelegate::class.java) { name, _ -> if (name == "getUiSettings") uiSettings else null })
        TrafficMapFragment::class.java.getDeclaredMethod("onMapReady", GoogleMap::class.java)
            .apply { isAccessible = true }.invoke(fragment, map)
        return fragment
    }

    @Test
    fun showsTheTrafficLayerCentredOnTheCityAndTheDeviceLocationOnceAllowed() {
        shadowOf(host.application).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        openWithMap()
        host.awaitUntil { calls.any { it.startsWith("setMyLocationEnabled") } }

        assertTrue(calls.first().startsWith("setMapStyle"))
        assertEquals(
            listOf(
                "getUiSettings[]", "setMapToolbarEnabled[false]", "setTrafficEnabled[true]",
                "newLatLngZoom[lat/lng: (47.521701,19.064212), 14.0]",
                "moveCamera[[lat/lng: (47.521701,19.064212), 14.0]]", "setMyLocationEnabled[true]"
            ),
            calls.drop(1)
        )
    }

    @Test
    fun aRefusedLocationKeepsTheDeviceLocationOff() {
        openWithMap()
        host.awaitUntil { shadowOf(host).lastRequestedPermission != null }
        val request = shadowOf(host).lastRequestedPermission
        assertEquals(listOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION), request.requestedPermissions.toList())

        val denied = PackageManager.PERMISSION_DENIED
        host.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(denied, denied))
        host.awaitUntil { calls.any { it.startsWith("setMyLocationEnabled") } }

        assertEquals("setMyLocationEnabled[false]", calls.last())
    }
}
