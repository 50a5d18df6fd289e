/*
 * Holds one Step2StopModule configuration as an immutable constructor property.
 */
package app.step2stop

import com.obrevik.step2stop.Step2StopModule

class Step2StopModuleSource(
    val configuration: Step2StopModule.Configuration,
)
