package events.viewmodel

import android.os.Parcelable
import app.event.Event2
import app.event.EventListFilter
import app.events2.EventListSource
import app.navigation3.EventPurchaseNavigator
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import io.reactivex.rxjava3.core.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The map shows each loaded event once, and none without coordinates (the bounds are the screen test's). */
@RunWith(RobolectricTestRunner::class)
class EventListMapTest {
    private fun event(id: Int, lat: Double, lng: Double) = Event2(id, id, "g$id", null, null, null, "Event $id", "", "", "",
        null, true, 0, 0, false, false, "", "", lat, lng)

    @Test
    fun theMapShowsEachLoadedEventOnceAndNoneWithoutCoordinates() {
        val loaded = listOf(event(1, 47.49, 19.04), event(1, 47.49, 19.04), event(3, 0.0, 0.0))
        val source = object : EventListSource {
            override fun getEventList(eventListFilterParams: EventListFilter) = Single.just(loaded)
        }
        val navigator = object : EventPurchaseNavigator {
            override fun back() {}
            override fun buyTicket(eventId: Int, ticketId: Int) {}
            override fun eventItemDetail(eventId: Int) {}
            override fun eventTicketList(event: Parcelable, count: Int) {}
            override fun purchaseSuccessful() {}
        }
        val model = EventListViewModel(source, navigator)
        val states = model.state.test()
        model.setBounds(LatLngBounds(LatLng(47.0, 18.5), LatLng(48.0, 19.5)))
        model.mapRequests

        val map = states.values().filterIsInstance<EventListViewModel.UiModel.SuccessMap>().last()
        assertEquals(listOf(1), map.events.map { it.netEventId })
    }
}
