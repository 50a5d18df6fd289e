/*
 * Supplies an OkHttpClient taken from the network module: get() forwards to the static
 * provideConverter, so every call asks the module again. The component hands this provider to
 * RetrofitProvider as its client input.
 */
package app.di3;

import okhttp3.OkHttpClient;

// filename: ConverterProvider.java
public final class ConverterProvider implements javax.inject.Provider<OkHttpClient> {
  private final MessagingApiModule networkModule;

  public ConverterProvider(MessagingApiModule networkModule) {
    this.networkModule = networkModule;
  }

  @Override
  public OkHttpClient get() {
    return provideConverter(networkModule);
  }

  public static ConverterProvider create(MessagingApiModule networkModule) {
    return new ConverterProvider(networkModule);
  }

  /**
   * Returns getOkHttpClient as an OkHttpClient; the result goes through
   * Preconditions.checkNotNullFromProvides.
   */
  public static OkHttpClient provideConverter(MessagingApiModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getOkHttpClient());
  }
}
