/*
 * Supplies the Moshi instance that RetrofitFactory receives, calling
 * PlacesNetworkModule.provideMoshi on each get with no caching. The component registers it
 * unwrapped, so every Retrofit build asks the module again.
 */
package app.places.di;

/**
 * Factory class that provides the converter dependency used to build Retrofit.
 */
public final class ConverterFactoryProvider implements javax.inject.Provider {
  private final PlacesNetworkModule networkModule;

  public ConverterFactoryProvider(PlacesNetworkModule networkModule) {
    this.networkModule = networkModule;
  }

  public static ConverterFactoryProvider create(PlacesNetworkModule networkModule) {
    return new ConverterFactoryProvider(networkModule);
  }

  public static com.squareup.moshi.Moshi provideConverterFactory(PlacesNetworkModule networkModule) {
    // A null Moshi from the module fails here with NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(networkModule.provideMoshi());
  }

  @Override public com.squareup.moshi.Moshi get() {
    return provideConverterFactory(networkModule);
  }
}
