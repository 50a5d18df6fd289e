package com.obrevik.traffic

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.pm.PackageManager
import app.traffic.map.TrafficMapFragment
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.IUiSettingsDelegate
import com.obrevik.budapest13.R
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.Program

/**
 * The traffic map, reached from the program's start through the City group's Traffic tab. Robolectric
 * draws no Google map, so the map that the screen gets is one that records what the screen asks of it.
 */
@RunWith(RobolectricTestRunner::class)
class TrafficMapTest {
    private val program = Program()
    private val calls = mutableListOf<String>()

    @Suppress("UNCHECKED_CAST")
    private fun <T> recorder(type: Class<T>, answer: (String, Array<Any?>) -> Any? = { _, _ -> null }): T =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            val values = (args ?: emptyArray()).map { if (it is IObjectWrapper) ObjectWrapper.unwrap<Any>(it) else it }
            calls += method.name + values
            answer(method.name, args ?: emptyArray()) ?: if (method.returnType == Boolean::class.javaPrimitiveType) true else null
        } as T

    /** Opens the tab, hands the screen the map that getMapAsync would give and answers its location request with [result]. */
    private fun openAndAnswerLocation(result: Int) {
        program.openTab(R.string.menuItemTraffic)
        val fragment = program.shown<TrafficMapFragment>()
        CameraUpdateFactory.zza(recorder(ICameraUpdateFactoryDelegate::class.java) { name, args ->
            if (name == "newLatLngZoom") ObjectWrapper.wrap(args.toList()) else null
        })
        val uiSettings = recorder(IUiSettingsDelegate::class.java)
        val map = GoogleMap(recorder(IGoogleMapDelegate::class.java) { name, _ -> if (name == "getUiSettings") uiSettings else null })
        TrafficMapFragment::class.java.getDeclaredMethod("onMapReady", GoogleMap::class.java)
            .apply { isAccessible = true }.invoke(fragment, map)

        val activity = shadowOf(program.activity)
        program.awaitUntil { activity.lastRequestedPermission != null }
        val request = activity.lastRequestedPermission
        assertEquals(listOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION), request.requestedPermissions.toList())
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(program.app).grantPermissions(*request.requestedPermissions)
        program.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result, result))
        program.awaitUntil { calls.any { it.startsWith("setMyLocationEnabled") } }
    }

    @Test
    fun showsTheTrafficLayerCentredOnTheCityAndTheDeviceLocationOnceAllowed() {
        openAndAnswerLocation(PackageManager.PERMISSION_GRANTED)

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
        openAndAnswerLocation(PackageManager.PERMISSION_DENIED)

        assertEquals("setMyLocationEnabled[false]", calls.last())
    }
}
