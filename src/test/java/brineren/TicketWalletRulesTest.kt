package brineren

import org.robolectric.RuntimeEnvironment
import app.coupon.service.CouponValidationService
import app.data.model.Ticket
import app.di.network.TicketDatabaseProvider
import app.remote.EventsDataSource
import app.tickets7.TicketRepositoryImpl
import com.obrevik.brineren.walletflow.network.dtos.TicketDto
import io.reactivex.rxjava3.core.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ticket.wallet.TicketWalletImpl
import java.lang.reflect.Proxy
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/** The ticket wallet's rules: only upcoming tickets (from yesterday on) are shown, earliest event first, per user. */
@RunWith(RobolectricTestRunner::class)
class TicketWalletRulesTest {
    private var served = listOf<TicketDto>()
    private val ticketServer = Proxy.newProxyInstance(
        EventsDataSource::class.java.classLoader, arrayOf(EventsDataSource::class.java)
    ) { _, method, _ -> if (method.name == "getTickets") Single.just(served) else null } as EventsDataSource

    private val wallet = TicketWalletImpl(
        ticketServer,
        TicketRepositoryImpl(TicketDatabaseProvider(RuntimeEnvironment.getApplication()).getTicketDao()),
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CouponValidationService::class.java)) { _, _, _ -> null } as CouponValidationService
    )

    private fun daysFromNow(days: Int): Date = Calendar.getInstance().apply { add(Calendar.DATE, days) }.time

    private fun ticket(id: Long, user: String, date: Date?) =
        Ticket(id, 7, "Concert", "Arena", "5000", null, "B", "3", "12", date, "BC$id", null, user)

    @Test
    fun storedTicketsOfTheUserFromYesterdayOnAreListedEarliestFirst() {
        wallet.replaceTickets(
            listOf(ticket(1, "vera", daysFromNow(10)), ticket(2, "vera", daysFromNow(-5)),
                ticket(3, "vera", daysFromNow(2)), ticket(4, "otto", daysFromNow(3))), "vera"
        ).blockingAwait()

        assertEquals(listOf(3L, 1L), wallet.getUpcomingTickets("vera").blockingGet().map(Ticket::ticketId))
    }

    @Test
    fun ticketsFromTheServerDropPastEventsAndKeepUndatedOnesFirst() {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        served = listOf(
            TicketDto("11", "Opera", "70", "Hall", null, null, null, null, null, format.format(daysFromNow(4)), "a", null),
            TicketDto("12", "Opera", "70", "Hall", null, null, null, null, null, format.format(daysFromNow(-3)), "b", null),
            TicketDto("13", "Opera", "70", "Hall", null, null, null, null, null, null, "c", null),
        )

        val tickets = wallet.getAllTickets("vera").blockingGet()

        assertEquals(listOf(13L, 11L), tickets.map(Ticket::ticketId))
        assertEquals(setOf("vera"), tickets.map(Ticket::userExternalId).toSet())
    }
}
