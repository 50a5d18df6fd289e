/*
 * Supplies the BillingNavigator from the registry's getBillingModuleNavigator. The component wraps
 * this provider in DoubleCheck, so one navigator is shared across its injectors.
 */
package app.billing.injection;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.navigation3.BillingNavigator;

public final class BillingNavigatorProvider implements Provider<BillingNavigator> {
  private final BillingNavigatorRegistry factory;

  public BillingNavigatorProvider(BillingNavigatorRegistry factory) {
    this.factory = factory;
  }

  @Override
  public BillingNavigator get() {
    return provideBillingNavigator(factory);
  }

  public static BillingNavigatorProvider create(BillingNavigatorRegistry factory) {
    return new BillingNavigatorProvider(factory);
  }

  /**
   * A null navigator from the registry raises NullPointerException here.
   */
  public static BillingNavigator provideBillingNavigator(BillingNavigatorRegistry instance) {
    return Preconditions.checkNotNullFromProvides(instance.getBillingModuleNavigator());
  }
}
