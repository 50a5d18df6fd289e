package app.parking7

import app.parking.model.ParkingStatus
import app.parking.model.ParkingStatusResponse

/**
 * Tells whether a parking status is final, so that polling can stop.
 */
class StoppableStatePredicate : (ParkingStatusResponse) -> Boolean {

    /**
     * STOPPED, FAILED and STUCKED end polling; any other status keeps it running.
     */
    override fun invoke(parkingStatus: ParkingStatusResponse): Boolean {
        return parkingStatus.status == ParkingStatus.STOPPED ||
                parkingStatus.status == ParkingStatus.FAILED ||
                parkingStatus.status == ParkingStatus.STUCKED
    }

    companion object {
        /**
         * Shared instance, so callers need not allocate one per poll.
         */
        val isTerminal = StoppableStatePredicate()
    }

}
