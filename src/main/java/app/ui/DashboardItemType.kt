/*
 * Kinds of dashboard items; the City Card shortcut reports CITY_CARD.
 */
package app.ui

enum class DashboardItemType {
    SHORTCUTS,
    ARTICLE,
    BANNER,
    CITY_CARD,
    WIFI,
    EVENTS,
    NMFR_PARKING,
    NMFR_TICKET,
    NMFR_BILLING,
    SELRORA,
    STEP2STOP,
    DISCOUNTED_PARKING
}
