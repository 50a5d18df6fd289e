package viewmodel;

import app.billing.interactor.BillingRepository;
import app.billing6.BillingViewModel;
import app.navigation3.AccountNavigator;
import app.navigation3.BillingNavigator;
import javax.inject.Provider;

/** Builds the billing list view model from its repository and navigators. */
public final class OwnerTag implements Provider<BillingViewModel> {
  private final Provider<BillingRepository> repository;
  private final Provider<BillingNavigator> navigator;
  private final Provider<AccountNavigator> userModuleNavigator;

  private OwnerTag(Provider<BillingRepository> repository, Provider<BillingNavigator> navigator, Provider<AccountNavigator> userModuleNavigator) {
    this.repository = repository;
    this.navigator = navigator;
    this.userModuleNavigator = userModuleNavigator;
  }

  public static OwnerTag create(Provider<BillingRepository> repository, Provider navigator, Provider userModuleNavigator) {
    return new OwnerTag(repository, navigator, userModuleNavigator);
  }

  @Override
  public BillingViewModel get() {
    return new BillingViewModel(repository.get(), navigator.get(), userModuleNavigator.get());
  }
}
