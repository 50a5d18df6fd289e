package ixmenix;

import com.obrevik.billing.BillingModule;

/** Sets the billing configuration on the QR screen. */
public final class IxmeNixFragmentInjector {
  public static void injectBillingModule(IxmeNixFragment instance, BillingModule.BillingConfiguration billingModule) {
    instance.billingModule = billingModule;
  }
}
