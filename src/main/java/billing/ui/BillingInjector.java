/*
 * Static setters that place a billing configuration and a flow router into a
 * BillingScannerFragment's billingListener and presenter fields. Each needs a non-null host.
 */
package billing.ui;

import app.billing8.BillingFlowRouter;
import com.obrevik.billing.BillingModule;

public final class BillingInjector {
    public static void setBillingModule(BillingScannerFragment host, BillingModule.BillingConfiguration configuration) {
        host.billingListener = configuration;
    }

    public static void setHelper(BillingScannerFragment host, BillingFlowRouter router) {
        host.presenter = router;
    }
}
