/*
 * Field injection for VignettePurchaseSummaryFragment: the billing configuration goes into its
 * configuration field and the VignettePurchaseViewModel into its presenter field, each a plain
 * assignment.
 */
package billing.di;

import com.obrevik.billing.BillingModule;

import app.vignette2.VignettePurchaseViewModel;

public final class BillingMembersInjector {
  public static void injectBillingListener(VignettePurchaseSummaryFragment instance,
      BillingModule.BillingConfiguration billingListener) {
    instance.configuration = billingListener;
  }

  public static void injectBillingCallback(VignettePurchaseSummaryFragment instance,
      VignettePurchaseViewModel billingCallback) {
    instance.presenter = billingCallback;
  }
}
