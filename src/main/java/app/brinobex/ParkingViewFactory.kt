/*
 * Builds ParkingView instances for any given context, all sharing the one presenter handed to this
 * factory.
 */
package app.brinobex

import android.content.Context
import tabs.LanlaToRouter as ParkingPresenter

class ParkingViewFactory(private val presenter: ParkingPresenter) {
    fun create(context: Context) : ParkingView {
        return ParkingView(context, presenter)
    }
}
