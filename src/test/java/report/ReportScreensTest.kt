package report

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.CAMERA
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ListView
import app.map.cluster2.ReportListFragment
import app.report.ui.ReportDetailsFragment
import app.resources.ViewIds
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzi
import com.google.android.gms.internal.maps.zzx
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.IProjectionDelegate
import com.google.android.gms.maps.internal.IUiSettingsDelegate
import com.google.android.gms.maps.internal.zzp
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.VisibleRegion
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.lang.reflect.Proxy
import report.finish.ReportingFinishFragment
import report.finish.ReportingFragment
import testing.Program

/** The report screens reached from the program's start: the Report tab with its map, filters and own reports, its button, a row, against the stand-in server. */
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

    private fun openForm(description: String): ReportingFragment {
        openList().binding.fab.performClick()
        program.idle()
        val screen = program.shown<ReportingFragment>()
        val form = screen.binding
        program.awaitUntil { form.category.adapter?.count == 3 }
        form.category.setText("Pothole", false)
        form.category.onItemClickListener.onItemClick(ListView(program.activity), View(program.activity), 0, 0)
        form.description.setText(description)
        return screen
    }

    private fun fillForm(description: String): ReportingFragment {
        val screen = openForm(description)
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

    @Test
    fun theMapMarksTheListedReportsAndTheFiltersChosenOnScreenNarrowListAndMap() {
        program.signIn("mapper")
        val list = openList()
        handMap(list.binding.reportsMap)
        val pothole = LatLng(47.4979, 19.0402)
        val lamp = LatLng(47.507, 19.045)
        program.awaitUntil { markers.values.toSet() == setOf(pothole, lamp) && list.rows().size == 2 }
        assertEquals(setOf(pothole, lamp), markers.values.toSet())

        filter(category = null, hide = "Closed")
        program.awaitUntil { markers.values.toSet() == setOf(pothole) && list.rows().size == 1 }
        assertEquals(listOf("Pothole") to setOf(pothole), list.rows().map { it[0] } to markers.values.toSet())

        filter(category = "Street lighting", hide = null)
        program.awaitUntil { markers.values.toSet() == setOf(lamp) && list.rows().map { it[0] } == listOf("Street lighting") }
        assertEquals(listOf("Street lighting") to setOf(lamp), list.rows().map { it[0] } to markers.values.toSet())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aReportWithACroppedPhotoAndTheDevicePositionIsListedAmongTheOwnReports() {
        program.signIn("walker")
        shadowOf(program.app).grantPermissions(CAMERA)
        shadowOf(program.app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "gallery.app"; name = "Gallery" } })
        val screen = openForm("Graffiti on the bridge")
        program.useDeviceLocation(screen, "locationClient", 47.4925, 19.0513)
        shadowOf(program.app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        screen.binding.currentLocation.performClick()
        program.awaitUntil { screen.presenter.viewModel.location.value != null }
        // Holding the permission, the list's map would take Play services' location, which fails here.
        shadowOf(program.app).denyPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        program.pickPhoto(screen.binding.uploadPhoto, "graffiti.png", 400, 300)
        program.awaitUntil { screen.presenter.viewModel.reportPhoto1.value is Some }
        screen.binding.submitReport.performClick()
        program.awaitUntil { program.find(program.activity.supportFragmentManager, ReportingFinishFragment::class.java) != null }

        val list = openList()
        list.binding.firstChip.performClick()
        program.awaitUntil { list.rows().size == 1 }
        val own = ownReports().single()
        assertEquals(listOf("Pothole", 47.4925, 19.0513), listOf(list.rows().single()[0], own.getDouble("latitude"), own.getDouble("longitude")))
        val image = get(get("https://city-portal.example/api/v2/problem/report/own/${own.getString("id")}").let { JSONObject(String(it)).getString("imageUrl") })
        assertEquals(400 to 300, BitmapFactory.decodeByteArray(image, 0, image.size).let { it.width to it.height })
    }

    /** Positions of the markers on the map of the list screen. */
    private val markers = mutableMapOf<Any, LatLng>()

    /** An answer for each call of an interface; calls with no answer return nothing (null, false or 0). */
    @Suppress("UNCHECKED_CAST")
    private fun <T> fake(type: Class<T>, answer: (String, Array<Any?>, Any) -> Any? = { _, _, _ -> null }): T =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { self, method, args ->
            val values = args ?: emptyArray()
            when (method.name) {
                "hashCode" -> System.identityHashCode(self)
                "equals" -> values[0] === self
                else -> answer(method.name, values, self) ?: method.returnType.takeIf { it.isPrimitive && it != Void.TYPE }
                    ?.let { java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(it, 1), 0) }
            }
        } as T

    /**
     * Robolectric draws no Google map: the screen's map view gets a map over Budapest that keeps its
     * markers and, as a map does, goes idle after each camera move.
     */
    @Suppress("UNCHECKED_CAST")
    private fun handMap(view: MapView) {
        CameraUpdateFactory.zza(fake(ICameraUpdateFactoryDelegate::class.java) { name, _, _ -> ObjectWrapper.wrap(name) })
        BitmapDescriptorFactory.zza(fake(zzi::class.java) { name, _, _ -> ObjectWrapper.wrap(name) })
        val city = LatLngBounds(LatLng(47.35, 18.9), LatLng(47.65, 19.3))
        val projection = fake(IProjectionDelegate::class.java) { _, _, _ ->
            VisibleRegion(city.southwest, LatLng(47.35, 19.3), LatLng(47.65, 18.9), city.northeast, city)
        }
        var idle: zzp? = null
        val map = GoogleMap(fake(IGoogleMapDelegate::class.java) { name, args, _ ->
            when (name) {
                "getUiSettings" -> fake(IUiSettingsDelegate::class.java)
                "getProjection" -> projection
                "getCameraPosition" -> CameraPosition(city.center, 12f, 0f, 0f)
                "setOnCameraIdleListener" -> { idle = args[0] as zzp?; null }
                "moveCamera" -> Handler(Looper.getMainLooper()).post { idle?.zzb() }
                "addMarker" -> (args[0] as MarkerOptions).position.let { at ->
                    fake(zzx::class.java) { call, values, marker ->
                        when (call) {
                            "zzi" -> at
                            "zzg" -> System.identityHashCode(marker)
                            "zzC" -> values[0] === marker
                            "zzn" -> markers.remove(marker)
                            else -> null
                        }
                    }.also { markers[it] = at }
                }
                else -> null
            }
        })
        // The callbacks that the screen gave getMapAsync, which wait for a map that never loads here.
        val helper = MapView::class.java.getDeclaredField("zza").apply { isAccessible = true }.get(view)
        (helper.javaClass.getDeclaredField("zze").apply { isAccessible = true }.get(helper) as List<OnMapReadyCallback>)
            .toList().forEach { it.onMapReady(map) }
    }

    /** Chooses in the list's filter dialog a category (or none) and the one status to hide (or none), then applies them. */
    private fun filter(category: String?, hide: String?) {
        shadowOf(program.activity).clickMenuItem(R.id.filter_menu)
        program.idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val field = dialog.findViewById<AutoCompleteTextView>(R.id.searchAutoCompleteField)!!
        val titles = (0 until field.adapter.count).map { field.adapter.getItem(it).toString() }
        if (category != null) field.onItemClickListener.onItemClick(ListView(program.activity), View(program.activity), titles.indexOf(category), 0)
        val chips = dialog.findViewById<ChipGroup>(R.id.searchChipGroup)!!
        (0 until chips.childCount).map { chips.getChildAt(it) as Chip }.filter { it.isChecked != (it.text == hide) }.forEach { it.performClick() }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        program.idle()
    }

    /** The device position comes from Android's location manager, in the place of Play services' fused provider. */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The signed-in user's reports as the stand-in holds them. */
    private fun ownReports(): List<JSONObject> {
        val results = JSONObject(String(get("https://city-portal.example/api/v2/problem/report/own?limit=50&pageIndex=0&days=0"))).getJSONArray("results")
        return (0 until results.length()).map { results.getJSONObject(it) }
    }

    /** What the stand-in answers the signed-in user at [url]. */
    private fun get(url: String): ByteArray {
        val token = (UserModule.instance.userServiceApi.state.blockingFirst() as LoginState.LoggedIn).token.accessToken
        val request = Request.Builder().url(url).header("Authorization", "Bearer $token").build()
        return OkHttpClient().newCall(request).execute().use { it.body!!.bytes() }
    }
}
