/*
 * Supplies the billing configuration held by BillingConfigHolder. get delegates to
 * provideBillingModule, so every path shares the same null check, and the component caches the
 * result.
 */
package app.billing.injection;

import com.obrevik.billing.BillingModule;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BillingModuleProvider implements Provider<BillingModule.BillingConfiguration> {
  private final BillingConfigHolder factory;

  public BillingModuleProvider(BillingConfigHolder factory) {
    this.factory = factory;
  }

  @Override
  public BillingModule.BillingConfiguration get() {
    return provideBillingModule(factory);
  }

  public static BillingModuleProvider create(BillingConfigHolder factory) {
    return new BillingModuleProvider(factory);
  }

  /**
   * Throws NullPointerException if getConfiguration returns null; nothing is cached here.
   */
  public static BillingModule.BillingConfiguration provideBillingModule(BillingConfigHolder instance) {
    return Preconditions.checkNotNullFromProvides(instance.getConfiguration());
  }
}
