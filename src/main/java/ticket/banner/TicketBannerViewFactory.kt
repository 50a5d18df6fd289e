package ticket.banner

import android.content.Context
import app.navigation6.LanlaToOpener

class TicketBannerViewFactory(
    private val presenter: LanlaToOpener,
) {

    /**
     * Every view made here shares the one presenter passed to the factory.
     */
    fun createView(context: Context): TicketBannerView {
        return TicketBannerView(
            context = context,
            presenter = presenter,
        )
    }
}
