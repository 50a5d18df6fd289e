/*
 * Pairs a TrafficModule with its configuration and returns that same configuration object whenever
 * asked.
 */
package app.traffic

import com.obrevik.traffic.TrafficModule

class TrafficConfigHolder(
    private val trafficModule: TrafficModule,
    private val configuration: TrafficModule.TrafficModuleConfiguration
) {

    fun getConfiguration(): TrafficModule.TrafficModuleConfiguration {
        return configuration
    }

}
