/*
 * Configures the events module with two independent menu items, one for "/events" and one for
 * "/events/tickets", each built only when its own entry is non-null. Other values are fixed at
 * construction: a ticket server base URL, a key, version 2, the "json" format, a map center, a
 * page size of 4 and a list of barcode formats. The city and zip code filters return null, and
 * wallet tickets are reported as disabled because walletEnabled starts false.
 */
package app.config

import com.obrevik.budapest13.R
import com.obrevik.events.EventsModule
import app.ui.BarcodeFormat
import app.ui.MenuItem2
import app.ui.MenuItemEntry

internal class EventsModuleConfig(
    menuGroupAndItemPriorityEvents: MenuItemEntry?,
    menuGroupAndItemPriorityTickets: MenuItemEntry?
) : EventsModule.Configuration {

    private var cities : List<String>? = null
    private var zipCodes : List<String>? = null
    private var walletEnabled = false
    private val ticketsMenuLabel  = R.string.menuItemTickets
    private val eventsMenuItem: MenuItem2? = menuGroupAndItemPriorityEvents?.let {
        MenuItem2(
            priority = it.menuItemPriority,
            textId = it.textId,
            null,
            moduleUrl = "/events",
            menuGroup = it.menuGroup,
        )
    }
    private val ticketsMenuItem: MenuItem2? = menuGroupAndItemPriorityTickets?.let {
        MenuItem2(
            priority = it.menuItemPriority,
            textId = it.textId,
            null,
            moduleUrl = "/events/tickets",
            menuGroup = it.menuGroup,
        )
    }
    override val baseUrl: String = "https://tickets.townapp.example/"
    override val apiKey: String = "YOUR_EVENTS_API_KEY"
    override val version: Int = 2
    override val defaultFormat: String = "json"
    override val latitude: Double = 47.521701
    override val longitude: Double = 19.064212
    override val pageSize: Int = 4
    override val menuItemEvents: MenuItem2? get() = eventsMenuItem
    override val citiesFilter: List<String>? get() = cities
    override val zipCodesFilter: List<String>? get() = zipCodes

    /**
     * Order is QR, PDF417, CODE128; the list is created once when the object is built, so every
     * read returns the same instance.
     */
    override val barcodeTypes: List<BarcodeFormat> =
        listOf(BarcodeFormat.QR, BarcodeFormat.PDF417, BarcodeFormat.CODE128)
    override val menuItemTickets: MenuItem2? get() = ticketsMenuItem
    /**
     * showTicketsMenuItem returns the Int R.string id of the tickets label.
     */
    override val showTicketsMenuItem: Int get() = ticketsMenuLabel
    override val isWalletTicketsEnabled: Boolean get() = walletEnabled
    override val showBarcodeText = true
}
