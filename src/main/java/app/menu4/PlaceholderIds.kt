package app.menu4

/**
 * Tab ids that stand for a tab before the bottom navigation has its items.
 */
object PlaceholderIds {
    /** 0 stands for the first tab; MainActivity maps it to the first item's real id. */
    fun getFirstId(): Int = 0

    /** 0 stands for the first item of a group: no item id matches it, so the first tab is shown. */
    val secondId: Int = 0
}
