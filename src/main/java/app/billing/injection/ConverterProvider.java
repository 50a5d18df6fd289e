/*
 * Supplies the OkHttpClient from BillingNetworkModule.getOkHttpClient. The component does not
 * cache it, so each Retrofit build asks the module again.
 */
package app.billing.injection;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class ConverterProvider implements Provider<OkHttpClient> {
  private final BillingNetworkModule module;

  public ConverterProvider(BillingNetworkModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideConverter(module);
  }

  public static ConverterProvider create(BillingNetworkModule module) {
    return new ConverterProvider(module);
  }

  /**
   * A null client from the module becomes a NullPointerException.
   */
  public static OkHttpClient provideConverter(BillingNetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getOkHttpClient());
  }
}
