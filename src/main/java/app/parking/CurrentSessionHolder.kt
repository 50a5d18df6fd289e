package app.parking

import motorway.vignette.MotorwayVignetteRow
import parking6.Vehicle

/**
 * Keeps the current session values in static fields.
 */
object CurrentSessionHolder {

    var session: Vehicle? = null

    @JvmStatic
    var config: MotorwayVignetteRow? = null

    /**
     * Resets both fields together so no stale vehicle is paired with a stale config.
     */
    @JvmStatic
    fun clear() {
        session = null
        config = null
    }
}
