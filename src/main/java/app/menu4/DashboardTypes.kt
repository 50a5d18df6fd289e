package app.menu4

import app.ui.DashboardItemType

/**
 * The dashboard's default card order, used until the user saves an order of their own.
 */
val favoriteTypes: List<DashboardItemType> = listOf(
    DashboardItemType.BANNER,
    DashboardItemType.SHORTCUTS,
    DashboardItemType.ARTICLE,
    DashboardItemType.EVENTS,
    DashboardItemType.CITY_CARD,
    DashboardItemType.NMFR_PARKING,
    DashboardItemType.NMFR_TICKET,
)

/**
 * Every card type the dashboard may show; a type missing here never appears, in either list of the editor.
 */
val homeTypes: List<DashboardItemType> = DashboardItemType.values().toList()
