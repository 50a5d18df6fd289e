/*
 * Supplies the Moshi instance from BillingNetworkModule.createMoshi for building Retrofit; nothing
 * here caches it.
 */
package app.billing.injection;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.squareup.moshi.Moshi;

public final class TimeoutProvider implements Provider<Moshi> {
  private final BillingNetworkModule module;

  public TimeoutProvider(BillingNetworkModule module) {
    this.module = module;
  }

  @Override
  public Moshi get() {
    return provideTimeout(module);
  }

  public static TimeoutProvider create(BillingNetworkModule module) {
    return new TimeoutProvider(module);
  }

  /**
   * Throws NullPointerException if createMoshi returns null.
   */
  public static Moshi provideTimeout(BillingNetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.createMoshi());
  }
}
