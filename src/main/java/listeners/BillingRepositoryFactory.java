package listeners;

import app.billing4.BillingRepository;
import app.billing4.BillingRepositoryImpl;
import javax.inject.Provider;

/** Hands out the implementation as the BillingRepository interface. */
public final class BillingRepositoryFactory {
  private BillingRepositoryFactory() {
  }

  public static Provider<BillingRepository> create(Provider<BillingRepositoryImpl> impl) {
    return impl::get;
  }
}
