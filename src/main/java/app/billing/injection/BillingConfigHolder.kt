/*
 * Holds one BillingModule.BillingConfiguration and exposes it as a read-only public property.
 */
package app.billing.injection

import com.obrevik.billing.BillingModule

class BillingConfigHolder(val configuration: BillingModule.BillingConfiguration)
