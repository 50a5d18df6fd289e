/*
 * Wraps a typed id, a name and a count for a selectable list entry; only the selection flag can
 * change.
 */
package app.data.model

data class EventBrowserDropdownAdapterItem<T>(
    val id: T, val name: String, val count: Int,
    var isSelected: Boolean = false
)
