package app.places.di;

/**
 * Factory class that provides the converter dependency used to build Retrofit.
 */
public final class ConverterFactoryProvider implements b60.a_2 {
  private final PlacesNetworkModule networkModule;

  public ConverterFactoryProvider(PlacesNetworkModule networkModule) {
    this.networkModule = networkModule;
  }

  public static ConverterFactoryProvider create(PlacesNetworkModule networkModule) {
    return new ConverterFactoryProvider(networkModule);
  }

  public static o40.t_2 provideConverterFactory(PlacesNetworkModule networkModule) {
    // Converter comes from the module's Moshi accessor, checked by the precondition wrapper; this
    // factory is not cached, so each get() calls the module again.
    return y40.Preconditions.c(networkModule.provideMoshi());
  }

  @Override public o40.t_2 get() {
    return provideConverterFactory(networkModule);
  }
}
