package app.di.network;

import com.obrevik.brineren.network.dtos.GetCityListRequest;

/**
 * Creates adapters for {@link GetCityListRequest}.
 */
public final class CityListRequestProvider implements b60.a_2<o40.h_2<GetCityListRequest>> {
  private final NetworkModule apiModule;

  private final b60.a_2<o40.t_2> clientProvider;

  public CityListRequestProvider(NetworkModule apiModule,
      b60.a_2<o40.t_2> clientProvider) {
    this.apiModule = apiModule;
    this.clientProvider = clientProvider;
  }

  @Override
  public o40.h_2<GetCityListRequest> get() {
    // Both adapter providers follow the same pattern, so the city list adapter is also rebuilt
    // from a newly resolved client on every call.
    return provideCityListRequest(apiModule, clientProvider.get());
  }

  public static CityListRequestProvider create(
      NetworkModule apiModule, b60.a_2<o40.t_2> clientProvider) {
    return new CityListRequestProvider(apiModule, clientProvider);
  }

  public static o40.h_2<GetCityListRequest> provideCityListRequest(NetworkModule instance,
      o40.t_2 client) {
    // The module builds the city list adapter from the client, and the result goes through
    // y40.b_2.c.
    return y40.b_2.c(instance.provideCityListRequestAdapter(client));
  }
}
