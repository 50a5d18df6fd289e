package app.data.model

/**
 * One entry of an event browser dropdown: the id sent in the query, its label, how many events it
 * has, and whether the user has ticked it.
 */
data class EventBrowserDropdownItem<T>(
    val itemId: T,
    val name: String,
    val eventCount: Int,
    var isSelected: Boolean = false,
)
