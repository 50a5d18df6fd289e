/*
 * Contract whose single method supplies a ParkingHeaderItem to its caller.
 */
package app.provider3

import app.brinobex.ParkingHeaderItem

interface PresenterProvider {
    fun providePresenter(): ParkingHeaderItem
}
