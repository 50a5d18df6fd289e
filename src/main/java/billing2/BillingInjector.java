/*
 * Writes the configuration and presenter fields of a BillingDetailsFragment directly; each method
 * sets one field and checks nothing.
 */
package billing2;

import com.obrevik.billing.BillingModule;

import app.billing5.BillingPresenter;

public final class BillingInjector {

  public static void injectBillingModule(BillingDetailsFragment instance, BillingModule.BillingConfiguration billingModule) {
      instance.configuration = billingModule;
  }

  public static void injectClient(BillingDetailsFragment instance, BillingPresenter client) {
      instance.presenter = client;
  }
}
