/*
 * Assigns the given BillingService straight to the module's injectedBillingService field,
 * replacing whatever was there, null included.
 */
package app.billing3;

import app.billing.BillingService;
import com.obrevik.billing.BillingModule;

public final class BillingListenerBinder {
    public static void setBillingListener(BillingModule module, BillingService service) {
        module.injectedBillingService = service;
    }
}
