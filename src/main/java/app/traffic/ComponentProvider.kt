/*
 * Supplies a TrafficComponent to callers that need traffic injection.
 */
package app.traffic

import app.traffic.injection.TrafficComponent

interface ComponentProvider {

    fun getComponent(): TrafficComponent

}
