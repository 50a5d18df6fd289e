package listmodule;

import app.billing.interactor.BillingRepository;
import app.billing.interactor.BillingRepositoryImpl;
import javax.inject.Provider;

/** Hands out the list screen's repository implementation as its interface. */
public final class InteractorRepositoryFactory {
  private InteractorRepositoryFactory() {
  }

  public static Provider<BillingRepository> create(Provider<BillingRepositoryImpl> impl) {
    return impl::get;
  }
}
