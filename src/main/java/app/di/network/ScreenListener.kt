/*
 * Contract for receiving a featured list fragment as input and screen effects.
 */
package app.di.network

import app.events.featured.FeaturedListFragment
import app.screen.ScreenEffect

interface ScreenListener {

    fun handleInput(screen: FeaturedListFragment)

    fun handleEffect(event: ScreenEffect)
}
