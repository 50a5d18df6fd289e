package app.di.network;

import retrofit2.Retrofit;

/**
 * Builds the events Retrofit from two sources: the o90.a0_2 client and the o40.t_2 dependency.
 */
public final class EventsRetrofitFactory implements b60.a_2 {
  private final NetworkModule module;

  private final b60.a_2<o90.a0_2> clientProvider;

  private final b60.a_2<o40.t_2> dependencyProvider;

  public EventsRetrofitFactory(NetworkModule module, b60.a_2<o90.a0_2> clientProvider,
      b60.a_2<o40.t_2> dependencyProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.dependencyProvider = dependencyProvider;
  }

  public static EventsRetrofitFactory create(NetworkModule module, b60.a_2<o90.a0_2> clientProvider,
      b60.a_2<o40.t_2> dependencyProvider) {
    return new EventsRetrofitFactory(module, clientProvider, dependencyProvider);
  }

  public static Retrofit provideEventsRetrofit(NetworkModule instance, o90.a0_2 client,
      o40.t_2 dependency) {
    // The client comes first and the dependency second, matching the parameter order of
    // createEventsRetrofit.
    return y40.b_2.c(instance.createEventsRetrofit(client, dependency));
  }

  @Override
  public Retrofit get() {
    // Both providers are asked afresh, client first, on every call.
    return provideEventsRetrofit(module, clientProvider.get(), dependencyProvider.get());
  }
}
