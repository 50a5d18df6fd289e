package app.traffic.injection

import app.traffic.TrafficConfigHolder
import app.traffic.map.TrafficMapFragment

/**
 * The traffic module's component; its map screen gets the module's configuration.
 */
abstract class TrafficComponent {
    internal abstract fun trafficMapComponent(): TrafficMapComponent
}

/** The map screen is internal, so its injector is too. */
internal interface TrafficMapComponent {
    fun inject(fragment: TrafficMapFragment)
}

/**
 * Builds the traffic component from the module's configuration holder.
 */
object TrafficComponents {

    fun builder() = Builder()

    class Builder {
        private var holder: TrafficConfigHolder? = null

        fun trafficModuleProvider(holder: TrafficConfigHolder) = apply { this.holder = holder }

        fun build(): TrafficComponent {
            val configuration = checkNotNull(holder) { "TrafficConfigHolder must be set" }.getConfiguration()
            val mapComponent = object : TrafficMapComponent {
                override fun inject(fragment: TrafficMapFragment) {
                    fragment.configuration = configuration
                }
            }
            return object : TrafficComponent() {
                override fun trafficMapComponent(): TrafficMapComponent = mapComponent
            }
        }
    }
}
