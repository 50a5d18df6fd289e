package app.citycard.injection

import com.obrevik.citycard.CityCardModule

/**
 * A wrapper around [CityCardModule.CityCardConfiguration].
 */
public class CityCardConfigurationHolder(public val configuration: CityCardModule.CityCardConfiguration)
