/*
 * Supplies a PurchasePresenter built from a product repository, an account navigator and a view,
 * each read from its own provider at get() time. The static provideAdapter calls the constructor
 * directly, without the null check used by other providers. Nothing is cached, so each get()
 * yields a new presenter.
 */
package purchase;

import app.navigation3.AccountNavigator;
import productowner.contract.TorviRioView;
import ticket.product.ProductRepository;

// filename: HandlerProvider.java
public final class HandlerProvider implements javax.inject.Provider<PurchasePresenter> {
  private final javax.inject.Provider<ProductRepository> dataSourceProvider;

  private final javax.inject.Provider<AccountNavigator> sessionProvider;

  private final javax.inject.Provider<TorviRioView> eventSourceProvider;

  public HandlerProvider(javax.inject.Provider<ProductRepository> dataSourceProvider,
      javax.inject.Provider<AccountNavigator> sessionProvider,
      javax.inject.Provider<TorviRioView> eventSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.sessionProvider = sessionProvider;
    this.eventSourceProvider = eventSourceProvider;
  }

  @Override
  public PurchasePresenter get() {
    // The providers are read in constructor order: repository, then session, then view.
    return provideAdapter(dataSourceProvider.get(), sessionProvider.get(), eventSourceProvider.get());
  }

  public static HandlerProvider create(javax.inject.Provider<ProductRepository> dataSourceProvider,
      javax.inject.Provider<AccountNavigator> sessionProvider,
      javax.inject.Provider<TorviRioView> eventSourceProvider) {
    return new HandlerProvider(dataSourceProvider, sessionProvider, eventSourceProvider);
  }

  /**
   * Can be called directly with ready values; the arguments are passed to the constructor
   * unchanged.
   */
  public static PurchasePresenter provideAdapter(ProductRepository dataSource,
      AccountNavigator session, TorviRioView eventSource) {
    return new PurchasePresenter(dataSource, session, eventSource);
  }
}
