/*
 * Carries a GovernmentModule configuration, exposed read-only through its configuration property.
 */
package app.government

import com.obrevik.government.GovernmentModule

class GovernmentConfigHolder(val configuration: GovernmentModule.GovernmentConfiguration)
