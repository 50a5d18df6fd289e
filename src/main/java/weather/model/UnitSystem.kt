package weather.model

/**
 * Units the weather is asked for and shown in.
 */
enum class UnitSystem {
    METRIC,
    IMPERIAL
}
