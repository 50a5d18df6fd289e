package purchase;

import app.navigation3.AccountNavigator;
import productowner.contract.TorviRioView;
import ticket.product.ProductRepository;

// filename: HandlerProvider.java
public final class HandlerProvider implements b60.a_2<PurchasePresenter> {
  private final b60.a_2<ProductRepository> dataSourceProvider;

  private final b60.a_2<AccountNavigator> sessionProvider;

  private final b60.a_2<TorviRioView> eventSourceProvider;

  public HandlerProvider(b60.a_2<ProductRepository> dataSourceProvider,
      b60.a_2<AccountNavigator> sessionProvider,
      b60.a_2<TorviRioView> eventSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.sessionProvider = sessionProvider;
    this.eventSourceProvider = eventSourceProvider;
  }

  /**
   * All three dependencies are resolved on every call, and a new presenter is made each time.
   */
  @Override
  public PurchasePresenter get() {
    return provideAdapter(dataSourceProvider.get(), sessionProvider.get(), eventSourceProvider.get());
  }

  public static HandlerProvider create(b60.a_2<ProductRepository> dataSourceProvider,
      b60.a_2<AccountNavigator> sessionProvider,
      b60.a_2<TorviRioView> eventSourceProvider) {
    return new HandlerProvider(dataSourceProvider, sessionProvider, eventSourceProvider);
  }

  /**
   * Argument order follows the PurchasePresenter constructor: repository, session navigator, view.
   */
  public static PurchasePresenter provideAdapter(ProductRepository dataSource,
      AccountNavigator session, TorviRioView eventSource) {
    return new PurchasePresenter(dataSource, session, eventSource);
  }
}
