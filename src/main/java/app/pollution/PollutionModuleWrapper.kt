/*
 * Keeps a PollutionModule alongside its configuration; only the configuration is exposed to
 * callers.
 */
package app.pollution

import com.obrevik.pollution.PollutionModule

class PollutionModuleWrapper(
    pollutionModule: PollutionModule,
    private val configuration: PollutionModule.PollutionConfiguration,
) {
    private val module = pollutionModule

    fun getConfiguration() = configuration
}
