package events

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.NotificationManager
import android.graphics.Point
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.databinding.DetailHeaderBinding
import app.databinding.SummaryBinding
import app.eventdetail.EventDetailFragment
import app.events.injection.TicketListFragment
import app.injection.events.TicketSuccessFragment
import app.map.cluster.EventListFragment
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzi
import com.google.android.gms.internal.maps.zzx
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.IProjectionDelegate
import com.google.android.gms.maps.internal.IUiSettingsDelegate
import com.google.android.gms.maps.internal.zzad
import com.google.android.gms.maps.internal.zzp
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.VisibleRegion
import com.obrevik.budapest13.R
import com.obrevik.events.notification.NotificationWorker
import com.obrevik.user.UserModule
import eventticket.EventTicketListFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import session.LoginState
import testing.Program
import ticket.buy.TicketBuyWebViewFragment
import ticket.data.TicketDatabaseHolder
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.model.WorkSpec
import java.lang.reflect.Proxy
import java.util.UUID
import java.util.concurrent.Executors

/**
 * The event screens reached from the program's start (the Events and Tickets tabs, the module's
 * routes), against the stand-in ticket shop with a freshly registered user.
 */
@RunWith(RobolectricTestRunner::class)
class EventScreensTest {
    private companion object {
        const val TAG = "UPCOMING_EVENT_NOTIFICATION_WORK_TAG"
    }

    private val program = Program().also { it.signIn("fan") }
    private val externalId get() = (UserModule.instance.userServiceApi.state.blockingFirst() as LoginState.LoggedIn).user.externalId

    /** The reminders that my tickets scheduled go with the test. */
    @After
    fun cancelReminders() {
        WorkManager.getInstance(program.app).cancelAllWork().result.get()
    }

    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    private fun RecyclerView.rows() = (0 until childCount).map { getChildAt(it) }

    private fun openDetail(programId: Int): EventDetailFragment {
        program.open("/event/$programId")
        return shownDetail()
    }

    private fun shownDetail(): EventDetailFragment {
        val detail = program.shown<EventDetailFragment>()
        program.awaitUntil { detail.binding.eventNumber.text.isNotEmpty() }
        return detail
    }

    private fun openMyTickets(): List<SummaryBinding> {
        program.openTab(R.string.menuItemTickets)
        val rows = program.shown<TicketListFragment>().binding.ticketListHolder
        program.awaitUntil { rows.childCount == 2 }
        return rows.rows().map { SummaryBinding.bind(it) }
    }

    @Test
    fun theEventsTabListsTheShopsEventsAndSearchNarrowsThem() {
        program.openTab(R.string.menuItemEvents)
        val list = program.shown<EventListFragment>().binding
        val names = { list.eventListHolder.rows().map { DetailHeaderBinding.bind(it).priceText.text.toString() } }
        program.awaitUntil { list.eventListHolder.adapter!!.itemCount == 3 && names().isNotEmpty() }
        assertEquals(3, list.eventListHolder.adapter!!.itemCount)
        assertEquals("Summer Jazz Night", names().first())

        list.search.setText("folk")
        list.search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        program.awaitUntil { list.eventListHolder.adapter!!.itemCount == 1 }
        assertEquals(listOf("Danube Folk Festival"), names())
    }

    /** A map delegate's stand-in: [answer] gets the call's name and its arguments, unwrapped. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> fake(type: Class<T>, answer: (Any, String, List<Any?>) -> Any? = { _, _, _ -> null }): T =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { self, method, args ->
            answer(self, method.name, (args ?: emptyArray()).map { if (it is IObjectWrapper) ObjectWrapper.unwrap<Any>(it) else it })
                ?: mapOf(Boolean::class.javaPrimitiveType to false, Int::class.javaPrimitiveType to 0, Float::class.javaPrimitiveType to 0f)[method.returnType]
        } as T

    /** The map that getMapAsync would give the list: its camera, a visible region of 0.2 degrees around it, its markers and listeners. */
    private inner class EventMap(val list: EventListFragment) {
        var camera = CameraPosition(LatLng(0.0, 0.0), 0f, 0f, 0f)
        val markers = mutableMapOf<zzx, MarkerOptions>()
        var onIdle: zzp? = null
        var onInfoClick: zzad? = null
        private val projection = fake(IProjectionDelegate::class.java) { _, name, _ ->
            val c = camera.target
            val bounds = LatLngBounds(LatLng(c.latitude - 0.2, c.longitude - 0.2), LatLng(c.latitude + 0.2, c.longitude + 0.2))
            if (name == "getVisibleRegion") VisibleRegion(bounds.southwest, bounds.southwest, bounds.northeast, bounds.northeast, bounds)
            else ObjectWrapper.wrap(Point())
        }
        private val map = GoogleMap(fake(IGoogleMapDelegate::class.java) { _, name, args ->
            when (name) {
                "getUiSettings" -> fake(IUiSettingsDelegate::class.java)
                "getCameraPosition" -> camera
                "getProjection" -> projection
                "moveCamera" -> (args[0] as List<*>).let { camera = CameraPosition(it[0] as LatLng, it[1] as Float, 0f, 0f) }
                "setOnCameraIdleListener" -> onIdle = args[0] as zzp?
                "setOnInfoWindowClickListener" -> onInfoClick = args[0] as zzad?
                "addMarker" -> fake(zzx::class.java) { self, call, other ->
                    when (call) { "zzg" -> System.identityHashCode(self); "zzC" -> self === other[0]; "zzi" -> markers[self]!!.position; else -> null }
                }.also { markers[it] = args[0] as MarkerOptions }
                else -> null
            }
        })

        /** Hands the map to the list as getMapAsync does, and waits for its camera to be placed. */
        fun ready() {
            CameraUpdateFactory.zza(fake(ICameraUpdateFactoryDelegate::class.java) { _, _, args -> ObjectWrapper.wrap(args) })
            BitmapDescriptorFactory.zza(fake(zzi::class.java) { _, _, args -> ObjectWrapper.wrap(args) })
            EventListFragment::class.java.getDeclaredMethod("onMapReady", GoogleMap::class.java).apply { isAccessible = true }.invoke(list, map)
            program.awaitUntil { camera.target.latitude != 0.0 }
        }
    }

    private fun openMap(): EventMap {
        shadowOf(program.app).grantPermissions(ACCESS_FINE_LOCATION)
        program.openTab(R.string.menuItemEvents)
        val list = program.shown<EventListFragment>()
        program.awaitUntil { list.binding.eventListHolder.adapter!!.itemCount == 3 }
        return EventMap(list)
    }

    @Test
    fun theMapShowsTheEventsAroundTheDeviceAsMarkersAndAMarkersInfoOpensItsDetails() {
        val map = openMap()
        // The device is in Szeged.
        program.useDeviceLocation(map.list, "fusedLocationClient", 46.2550, 20.1450)
        map.ready()
        assertEquals(LatLng(46.2550, 20.1450), map.camera.target)
        map.onIdle!!.zzb()
        program.awaitUntil { map.markers.isNotEmpty() }

        // Budapest's events lie outside the region around the camera.
        assertEquals(setOf("Chamber Music Evening" to LatLng(46.253, 20.1414)), map.markers.values.map { it.title to it.position }.toSet())
        map.onInfoClick!!.zzb(map.markers.keys.single())
        assertEquals("Chamber Music Evening", shownDetail().binding.programName.text.toString())
    }

    @Test
    fun withoutAPositionFromPlayServicesTheMapStartsAtTheCityCentre() {
        // Location allowed, but Play services' fused location is not on this host: its task fails.
        val map = openMap()
        map.ready()

        assertEquals(LatLng(47.521701, 19.064212), map.camera.target)
    }

    @Test
    fun eachDetailShowsItsOwnProgramTypeAddressSessionsAndGallery() {
        val folk = openDetail(12).binding
        assertEquals("Danube Folk Festival", folk.programName.text.toString())
        assertEquals("1", folk.eventNumber.text.toString())
        assertEquals("Festival", folk.programType.text.toString())
        assertEquals("1011 Budapest, Danube bank 3", folk.locationText.text.toString())
        assertEquals(2, folk.programGallery.adapter!!.count)

        val jazz = openDetail(11).binding
        assertEquals("Summer Jazz Night", jazz.programName.text.toString())
        assertEquals("Jazz", jazz.programType.text.toString())
        assertEquals("1061 Budapest, Opera square 2", jazz.locationText.text.toString())
        assertEquals(1, jazz.programGallery.adapter!!.count)
    }

    @Test
    fun buyingOpensTheShopForTheUserAndItsSuccessPageTheSuccessScreen() {
        val detail = openDetail(11)
        program.awaitUntil { detail.binding.listEvents.childCount > 0 }
        detail.binding.listEvents.getChildAt(0).findViewById<View>(R.id.titleText).performClick()
        program.idle()
        val webView = program.shown<TicketBuyWebViewFragment>().binding.webView
        program.awaitUntil { shadowOf(webView).lastLoadedUrl != null }
        assertEquals("https://tickets.townapp.example/program/11/101/?clientext_id=$externalId",
            shadowOf(webView).lastLoadedUrl.substringBefore("&lang="))

        shadowOf(webView).webViewClient.onPageFinished(webView, "https://tickets.townapp.example/order_confirmation/success")
        program.idle()
        program.shown<TicketSuccessFragment>()
    }

    @Test
    fun aDateRowReusedFromAComingSoonDateOffersBuyingAgain() {
        val list = openDetail(11).binding.listEvents
        program.awaitUntil { list.childCount > 0 }
        val dates = list.adapter as app.ticketbuy.TicketBuyAdapter
        val buyable = dates.data!!
        val row = dates.createViewHolder(list, 0)
        dates.setData(buyable.copy(events = buyable.events.map { it.copy(eventStatusId = 3) }))
        dates.onBindViewHolder(row, 0)
        dates.setData(buyable)
        dates.onBindViewHolder(row, 0)
        assertEquals("Buy ticket", row.itemView.findViewById<TextView>(R.id.titleText).text.toString())
    }

    @Test
    fun myTicketsGroupTheShopsTicketsByEventAndStoreThem() {
        val groups = openMyTickets()

        assertEquals(listOf("Summer Jazz Night" to "2", "Danube Folk Festival" to "1"),
            groups.map { it.priceText.text.toString() to it.venueText.text.toString() })
        val stored = TicketDatabaseHolder(program.app).getTicketDao().observeUserTicketsSince(0, externalId).blockingGet()
        assertEquals(3, stored.size)
    }

    @Test
    fun aTicketShowsItsBarcodesWithoutCode128ForANonAsciiCode() {
        openMyTickets().first().container.performClick()
        program.idle()
        val list = program.shown<EventTicketListFragment>().binding.list
        program.awaitUntil { list.adapter?.itemCount == 2 && list.childCount > 0 }
        val rows = (0 until 2).map { list.scrollToPosition(it); program.idle(); list.findViewHolderForAdapterPosition(it)!!.itemView }

        assertEquals(listOf(View.VISIBLE, View.GONE), rows.map { it.findViewById<View>(R.id.barcodeTypeCode128).visibility })
        assertEquals("4500", rows[0].findViewById<TextView>(R.id.price).text.toString())
        assertNotNull(rows[1].findViewById<ImageView>(R.id.barCodeImageView).drawable)
    }

    @Test
    fun myTicketsScheduleRemindersForTheirEventsThatShowTheNotification() {
        openMyTickets()
        val db = WorkManagerImpl.getInstance(program.app).workDatabase
        val work = Executors.newSingleThreadExecutor().submit<List<WorkSpec>> {
            WorkManager.getInstance(program.app).getWorkInfosByTag(TAG).get().map { db.workSpecDao().getWorkSpec(it.id.toString())!! }
        }.get()
        assertTrue(work.map { it.input.getInt("EVENT_ID", 0) }.containsAll(listOf(101, 102)))

        val jazz = work.first { it.input.getInt("EVENT_ID", 0) == 101 }
        val params = WorkerParameters(UUID.fromString(jazz.id), jazz.input, listOf(TAG), WorkerParameters.RuntimeExtras(), 0, 0,
            Executors.newSingleThreadExecutor(), WorkManagerImpl.getInstance(program.app).workTaskExecutor,
            WorkerFactory.getDefaultWorkerFactory(), unused(), unused())
        assertEquals(ListenableWorker.Result.success(), NotificationWorker(program.app, params).doWork())
        assertNotNull(shadowOf(program.app.getSystemService(NotificationManager::class.java)).getNotification(101))
    }
}
