/*
 * Declares a single inject method that takes an EventsSearchFragment.
 */
package app.di.providers

import events.search.ui.EventsSearchFragment

internal interface SearchResultCallback {
    fun inject(fragment: EventsSearchFragment)
}
