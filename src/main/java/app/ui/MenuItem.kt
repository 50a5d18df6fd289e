package app.ui

/** The name most modules import for this class. */
typealias MenuItem2 = MenuItem

/**
 * One menu entry; resource IDs are Ints and optional fields default to null.
 */
data class MenuItem(
    val priority: Int,
    val textId: Int,
    val iconId: Int?,
    val moduleUrl: String,
    val menuGroup: MenuGroup?,
    val contentDescriptionId: Int? = null,
    val menuItemName: String? = null,
    val menuItemBaseName: Int? = null,
    val badgeNumber: Int? = null
)
