/*
 * Hands out the BillingService from VignetteModuleDependencies.getBillingService(). get()
 * delegates to the static newInstance, and the component reaches it through create() and wraps it
 * in DoubleCheck.
 */
package app.component;

import app.billing.BillingService;
import javax.inject.Provider;

public final class AnalyticsFactory implements Provider<BillingService> {
  private final VignetteModuleDependencies moduleProvider;

  public AnalyticsFactory(VignetteModuleDependencies moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  public static AnalyticsFactory create(VignetteModuleDependencies moduleProvider) {
    return new AnalyticsFactory(moduleProvider);
  }

  public static BillingService newInstance(VignetteModuleDependencies instance) {
    // A null from getBillingService() throws NullPointerException here instead of being injected.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getBillingService());
  }

  @Override
  public BillingService get() {
    return newInstance(moduleProvider);
  }
}
