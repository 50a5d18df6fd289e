package app.ui

/**
 * Represents a menu group
 */
data class MenuGroup(
    val priority: Int,
    val textId: Int,
    val iconId: Int
)
