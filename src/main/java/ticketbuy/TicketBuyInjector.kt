package ticketbuy

import com.obrevik.events.EventsModule
import presenter.TicketBuyPresenter
import ticket.buy.TicketBuyWebViewFragment

object TicketBuyInjector {
    @JvmStatic
    fun injectConfiguration(instance: TicketBuyWebViewFragment, configuration: EventsModule.Configuration) {
        instance.configuration = configuration
    }

    @JvmStatic
    fun injectPresenter(instance: TicketBuyWebViewFragment, presenter: TicketBuyPresenter) {
        instance.presenter = presenter
    }
}
