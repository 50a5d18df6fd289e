/*
 * Exposes getBillingConfiguration() as a BillingModule.BillingConfiguration. The component caches
 * it once and sets it only on the purchase summary fragment.
 */
package app.component;

import javax.inject.Provider;
import com.obrevik.billing.BillingModule;

public final class BillingModuleFactory implements Provider<BillingModule.BillingConfiguration> {
  private final VignetteModuleDependencies moduleProvider;

  public BillingModuleFactory(VignetteModuleDependencies moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  public static BillingModuleFactory create(VignetteModuleDependencies moduleProvider) {
    return new BillingModuleFactory(moduleProvider);
  }

  public static BillingModule.BillingConfiguration newInstance(VignetteModuleDependencies instance) {
    // A null configuration stops here with NullPointerException, so the summary fragment never
    // receives null from this path.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getBillingConfiguration());
  }

  @Override
  public BillingModule.BillingConfiguration get() {
    return newInstance(moduleProvider);
  }
}
