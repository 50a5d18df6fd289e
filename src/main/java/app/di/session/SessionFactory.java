package app.di.session;

import app.navigation3.AccountNavigator;
import b60.a_2;
import validation.ValidationRepository;

/**
 * Builds a fresh PurchaseValidationPresenter from two providers each time get() is called.
 */
public final class SessionFactory implements a_2<PurchaseValidationPresenter> {
  private final a_2<ValidationRepository> firstProvider;

  private final a_2<AccountNavigator> secondProvider;

  public SessionFactory(a_2<ValidationRepository> firstProvider,
      a_2<AccountNavigator> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static SessionFactory create(a_2<ValidationRepository> firstProvider,
      a_2<AccountNavigator> secondProvider) {
    return new SessionFactory(firstProvider, secondProvider);
  }

  public static PurchaseValidationPresenter newInstance(ValidationRepository x1,
      AccountNavigator x2) {
    return new PurchaseValidationPresenter(x1, x2);
  }

  @Override
  public PurchaseValidationPresenter get() {
    // Both providers are resolved on every call, so nothing is cached here.
    return newInstance(firstProvider.get(), secondProvider.get());
  }
}
