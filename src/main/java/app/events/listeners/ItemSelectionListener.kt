/*
 * Callback contract for reporting a selected item as a PlaceDetailsFragment, which may be null.
 */
package app.events.listeners

import app.di.presenters.PlaceDetailsFragment

interface ItemSelectionListener {
    fun onItemSelected(placeDetailsFragment: PlaceDetailsFragment?)
}
