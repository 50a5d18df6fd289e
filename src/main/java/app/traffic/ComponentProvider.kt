package app.traffic

import trafficdi.TrafficComponent

/**
 * Gives callers the TrafficComponent without them knowing where it comes from.
 */
interface ComponentProvider {

    fun getComponent(): TrafficComponent

}
