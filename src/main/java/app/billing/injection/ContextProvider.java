/*
 * Exposes the application context from BillingNetworkModule; the component caches it and feeds it
 * to the shared-preferences id store.
 */
package app.billing.injection;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextProvider implements Provider<Context> {
  private final BillingNetworkModule factory;

  public ContextProvider(BillingNetworkModule factory) {
    this.factory = factory;
  }

  @Override
  public Context get() {
    return provideContext(factory);
  }

  public static ContextProvider create(BillingNetworkModule factory) {
    return new ContextProvider(factory);
  }

  /**
   * Throws NullPointerException if the module returns no context.
   */
  public static Context provideContext(BillingNetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getApplicationContext());
  }
}
