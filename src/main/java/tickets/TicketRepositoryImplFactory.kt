package tickets

import app.coupon.service.CouponValidationService
import app.events.factory.TicketRepositoryImpl
import app.tickets5.TicketsStore
import com.obrevik.events.EventsModule
import com.obrevik.events.network.EventsService
import javax.inject.Provider

class TicketRepositoryImplFactory(
    private val service: Provider<EventsService>,
    private val configuration: Provider<EventsModule.Configuration>,
    private val store: Provider<TicketsStore>,
    private val userService: Provider<CouponValidationService>
) : Provider<TicketRepositoryImpl> {
    override fun get() = TicketRepositoryImpl(service.get(), configuration.get(), store.get(), userService.get())

    companion object {
        @JvmStatic
        fun create(
            service: Provider<EventsService>,
            configuration: Provider<EventsModule.Configuration>,
            store: Provider<TicketsStore>,
            userService: Provider<CouponValidationService>
        ) = TicketRepositoryImplFactory(service, configuration, store, userService)
    }
}
