package purchasesummary;

import app.checkout.PurchaseViewModel;
import com.obrevik.billing.BillingModule;

/**
 * Sets the purchase summary screen's view model and billing configuration.
 */
public final class PurchaseSummaryFragmentInjector {
  public static void injectPresenter(PurchaseSummaryFragment instance, PurchaseViewModel presenter) {
    instance.presenter = presenter;
  }

  public static void injectConfiguration(PurchaseSummaryFragment instance, BillingModule.BillingConfiguration configuration) {
    instance.configuration = configuration;
  }
}
