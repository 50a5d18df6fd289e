/*
 * Supplies the events module with fixed endpoints, credentials, filters, barcode settings and menu
 * entries. Of the constructor entries, only the StemX tickets and NFT ones are read; each becomes
 * a menu item pointing to a fixed route. The featured, top 10 and tickets items are null. Most
 * values are getters that return constants on every access.
 */
package com.obrevik.smartcity.moduleconfig

import androidx.annotation.Keep
import app.ui.BarcodeFormat
import app.ui.MenuItem2
import app.ui.MenuItemEntry
import com.obrevik.budapest13.R
import com.obrevik.brineren.BrineRenModule

/**
 *  Configuration of the events module.
 */
@Keep
class BrineRenModuleConfiguration(
    menuGroupAndItemPriorityFeatured: MenuItemEntry?,
    menuGroupAndItemPriorityTop10: MenuItemEntry?,
    menuGroupAndItemPriorityTickets: MenuItemEntry?,
    menuGroupAndItemPriorityStemXTickets: MenuItemEntry?,
    menuGroupAndItemPriorityNft: MenuItemEntry?,
) : BrineRenModule.Configuration {

    override val baseUrl: String
        get() = "https://tickets.example/"
    override val apiKey: String
        get() = "YOUR_API_KEY"

    override val nftServerBaseUrl: String
        get() = "https://sandbox-api.nft.example/api/nft/v1/"
    override val nftServerApiKey: String
        get() = "73|91|102|66|129|112|158|153|112|132|181|152|186|175|171|218|193|187|193|198|216|260|262|233|222|250|269|258|312|319|283|322|304|300|349|331|302|357|355|389"

    /**
     * Both filters are null rather than empty lists.
     */
    override val citiesFilter: List<String>? = null
    override val zipCodesFilter: List<String>? = null
    override val version: Int
        get() = 2
    override val stemXServerBaseUrl: String
        get() = "https://backend.example/api/"

    // The featured, top 10 and tickets menu items are not offered.
    override val menuItemFeatured: MenuItem2? = null
    override val menuItemTop10: MenuItem2? = null
    /**
     * Declared var, unlike its neighbours, so it can be reassigned after construction.
     */
    override var menuItemTickets: MenuItem2? = null
    /**
     * A null entry yields a null item. Otherwise priority, text and group come from the entry, the
     * icon stays null and the route is fixed, so a non-null entry always maps to this tickets
     * path.
     */
    override val menuItemStemXTickets: MenuItem2? = menuGroupAndItemPriorityStemXTickets?.let {
        MenuItem2(
            priority = it.menuItemPriority,
            textId = it.textId,
            iconId = null,
            moduleUrl = "/jegyhuevents_stemx/tickets",
            menuGroup = it.menuGroup
        )
    }
    /**
     * Same mapping as the StemX item, but it routes to the NFT path.
     */
    override val menuItemNft: MenuItem2? = menuGroupAndItemPriorityNft?.let {
        MenuItem2(
            priority = it.menuItemPriority,
            textId = it.textId,
            iconId = null,
            moduleUrl = "/jegyhuevents_stemx/nfts",
            menuGroup = it.menuGroup
        )
    }
    override val defaultFormat: String
        get() = "json"

    /**
     * Not part of the interface; it pairs with defaultLng below as a latitude and longitude.
     */
    val defaultLat: Double
        get() = 47.521701

    val defaultLng: Double
        get() = 19.064212

    /**
     * Three formats are accepted, listed in this order.
     */
    override val barcodeTypes: List<BarcodeFormat> =
        listOf(BarcodeFormat.QR, BarcodeFormat.PDF417, BarcodeFormat.CODE128   )

    override val showBarcodeText: Boolean
        get() = true

    override val isWalletTicketsEnabled: Boolean
        get() = false

    /**
     * Despite its name this returns an Android string resource id, not a flag or count.
     */
    override val showTicketsMenuItem: Int
        get() = R.string.menuItemJegyHuTickets

}
