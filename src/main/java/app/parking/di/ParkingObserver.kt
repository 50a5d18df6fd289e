/*
 * Declares one contract for registering a message details fragment as listener.
 */
package app.parking.di

import app.messaging.details.MessageDetailsFragment

interface ParkingObserver {
    fun setListener(listener: MessageDetailsFragment)
}
