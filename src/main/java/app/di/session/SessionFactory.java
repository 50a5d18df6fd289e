/*
 * Supplies PurchaseValidationPresenter instances. get draws a ValidationRepository and an
 * AccountNavigator from the two held providers, in that order, and passes them to the presenter's
 * constructor through newInstance. Every get call builds a new presenter.
 */
package app.di.session;

import app.navigation3.AccountNavigator;
import javax.inject.Provider;
import validation.ValidationRepository;

public final class SessionFactory implements Provider<PurchaseValidationPresenter> {
  private final Provider<ValidationRepository> firstProvider;

  private final Provider<AccountNavigator> secondProvider;

  public SessionFactory(Provider<ValidationRepository> firstProvider,
      Provider<AccountNavigator> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static SessionFactory create(Provider<ValidationRepository> firstProvider,
      Provider<AccountNavigator> secondProvider) {
    return new SessionFactory(firstProvider, secondProvider);
  }

  /**
   * Can be called directly when both dependencies are already at hand, bypassing the providers.
   */
  public static PurchaseValidationPresenter newInstance(ValidationRepository x1,
      AccountNavigator x2) {
    return new PurchaseValidationPresenter(x1, x2);
  }

  @Override
  public PurchaseValidationPresenter get() {
    return newInstance(firstProvider.get(), secondProvider.get());
  }
}
