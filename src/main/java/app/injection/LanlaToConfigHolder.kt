/*
 * Wraps a LanlaToModule configuration so it can be passed around as one value.
 */
package app.injection

import com.obrevik.lanlato.LanlaToModule

public class LanlaToConfigHolder(public val configuration: LanlaToModule.LanlaToModuleConfiguration) {}
