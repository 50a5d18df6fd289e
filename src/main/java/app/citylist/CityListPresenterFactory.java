/*
 * Supplies CityListPresenter instances: get() asks each of four providers for a dependency and
 * passes them, in constructor order, to a new presenter. Nothing is cached, so every get() makes a
 * new presenter and calls each provider's get() once; whether those dependencies are shared
 * depends on the providers passed in.
 */
package app.citylist;

import app.factory.TicketRepository;
import app.navigation3.AccountNavigator;
import app.navigation3.PurchaseNavigator;

import javax.inject.Provider;
import ticket.city.CityRepository;

public final class CityListPresenterFactory implements Provider<CityListPresenter> {
  private final Provider<CityRepository> interactorProvider;

  private final Provider<TicketRepository> lastPurchaseInteractorProvider;

  private final Provider<PurchaseNavigator> navigatorProvider;

  private final Provider<AccountNavigator> userModuleNavigatorProvider;

  /**
   * Stores the four providers without resolving them; nothing is fetched until get().
   */
  public CityListPresenterFactory(Provider<CityRepository> interactorProvider,
      Provider<TicketRepository> lastPurchaseInteractorProvider,
      Provider<PurchaseNavigator> navigatorProvider,
      Provider<AccountNavigator> userModuleNavigatorProvider) {
    this.interactorProvider = interactorProvider;
    this.lastPurchaseInteractorProvider = lastPurchaseInteractorProvider;
    this.navigatorProvider = navigatorProvider;
    this.userModuleNavigatorProvider = userModuleNavigatorProvider;
  }

  public static CityListPresenterFactory create(Provider<CityRepository> interactorProvider,
      Provider<TicketRepository> lastPurchaseInteractorProvider,
      Provider<PurchaseNavigator> navigatorProvider,
      Provider<AccountNavigator> userModuleNavigatorProvider) {
    return new CityListPresenterFactory(interactorProvider, lastPurchaseInteractorProvider, navigatorProvider, userModuleNavigatorProvider);
  }

  /**
   * Builds a presenter straight from already resolved dependencies; get() routes through here, so
   * both paths use the same argument order.
   */
  public static CityListPresenter newInstance(CityRepository interactor,
      TicketRepository lastPurchaseInteractor, PurchaseNavigator navigator,
      AccountNavigator userModuleNavigator) {
    return new CityListPresenter(interactor, lastPurchaseInteractor, navigator, userModuleNavigator);
  }

  @Override
  public CityListPresenter get() {
    // Providers are read left to right: city repository, ticket repository, purchase navigator,
    // account navigator.
    return newInstance(interactorProvider.get(), lastPurchaseInteractorProvider.get(), navigatorProvider.get(), userModuleNavigatorProvider.get());
  }
}
