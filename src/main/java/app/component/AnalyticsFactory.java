package app.component;

import app.billing.BillingService;
import b60.a_2;

/**
 * Exposes getBillingService() from the held dependencies as BillingService. It is called again on
 * every get().
 */
public final class AnalyticsFactory implements a_2<BillingService> {
  private final VignetteModuleDependencies moduleProvider;

  public AnalyticsFactory(VignetteModuleDependencies moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  public static AnalyticsFactory create(VignetteModuleDependencies moduleProvider) {
    return new AnalyticsFactory(moduleProvider);
  }

  public static BillingService newInstance(VignetteModuleDependencies instance) {
    return y40.b_2.c(instance.getBillingService());
  }

  @Override
  public BillingService get() {
    return newInstance(moduleProvider);
  }
}
