/*
 * Plain row model that pairs a detail's value and type with a list view type.
 */
package placedetails

data class ContactDetailListItem(val value: String, val type: String, val viewType: Int)
