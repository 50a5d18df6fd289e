package app.di.network;

import com.obrevik.brineren.network.dtos.GetCategoriesRequest;

/**
 * Creates adapters for {@link GetCategoriesRequest}.
 */
public final class CategoriesRequestProvider implements b60.a_2<o40.h_2<GetCategoriesRequest>> {
  private final NetworkModule apiModule;

  private final b60.a_2<o40.t_2> clientProvider;

  public CategoriesRequestProvider(NetworkModule apiModule,
      b60.a_2<o40.t_2> clientProvider) {
    this.apiModule = apiModule;
    this.clientProvider = clientProvider;
  }

  @Override
  public o40.h_2<GetCategoriesRequest> get() {
    // The client is resolved each time, so the adapter is rebuilt on every get().
    return provideCategoriesRequest(apiModule, clientProvider.get());
  }

  public static CategoriesRequestProvider create(
      NetworkModule apiModule, b60.a_2<o40.t_2> clientProvider) {
    return new CategoriesRequestProvider(apiModule, clientProvider);
  }

  public static o40.h_2<GetCategoriesRequest> provideCategoriesRequest(NetworkModule instance,
      o40.t_2 client) {
    // The module creates the categories adapter from the shared client configuration, and the
    // result goes through y40.b_2.c.
    return y40.b_2.c(instance.provideCategoriesRequestAdapter(client));
  }
}
