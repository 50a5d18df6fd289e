/*
 * Holds the ordered icon rules that resolveIcon searches; the list is empty.
 */
package app.icons

import app.placeicon.PlaceIconRule

val icons: List<PlaceIconRule> = listOf()
