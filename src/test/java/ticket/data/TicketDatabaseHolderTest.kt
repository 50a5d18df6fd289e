package ticket.data

import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import io.reactivex.rxjava3.schedulers.Schedulers.io
import androidx.room.InvalidationTracker
import io.reactivex.rxjava3.core.Completable
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ticket.entity.TicketEntity

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TicketDatabaseHolderTest {

    private fun ticket(id: Long, date: Long?, user: String) =
        TicketEntity(id, "Concert", 7, "Hall", null, null, null, null, null, date, "B$id", null, user)

    @Test
    fun replacingUserTicketsKeepsOtherUsersAndReadsOnlyLaterDates() {
        val store = TicketDatabaseHolder(RuntimeEnvironment.getApplication()).getTicketDao()
        store.saveTickets(listOf(ticket(1, 100, "a"), ticket(2, 300, "b"))).subscribeOn(io()).blockingAwait()
        store.replaceUserTickets(listOf(ticket(3, 50, "a"), ticket(4, 500, "a")), "a").subscribeOn(io()).blockingAwait()

        assertEquals(listOf(4L), store.observeUserTicketsSince(200, "a").subscribeOn(io()).blockingGet().map { it.ticketId })
        assertEquals(listOf(2L, 4L), store.observeTicketsSince(200).subscribeOn(io()).blockingGet().map { it.ticketId }.sorted())
    }

    @Test
    fun clearingAllTablesTellsTheObserversOfTheTickets() {
        val holder = TicketDatabaseHolder(RuntimeEnvironment.getApplication())
        val told = Semaphore(0)
        holder.database.openHelper.writableDatabase
        holder.database.invalidationTracker.addObserver(object : InvalidationTracker.Observer("tickets") {
            override fun onInvalidated(tables: Set<String>) = told.release()
        })
        holder.getTicketDao().saveTickets(listOf(ticket(1, 100, "a"))).subscribeOn(io()).blockingAwait()
        assertTrue(told.tryAcquire(5, TimeUnit.SECONDS))

        Completable.fromAction { holder.database.clearAllTables() }.subscribeOn(io()).blockingAwait()
        assertTrue(told.tryAcquire(5, TimeUnit.SECONDS))
    }
}
