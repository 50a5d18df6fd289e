/*
 * Turns the shared-preferences id store into the BillingIdStore used by the billing service, via
 * the module's provideLastUsedBillingIdRepository. It takes a provider rather than an instance, so
 * the store is built only when get runs.
 */
package app.billing.injection;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import billing.storage.BillingIdStore;

import billing.storage.SharedPrefsBillingIdStore;

public final class DataSourceProvider implements Provider<BillingIdStore> {
  private final BillingNetworkModule module;

  private final Provider<SharedPrefsBillingIdStore> dependencyProvider;

  public DataSourceProvider(BillingNetworkModule module,
      Provider<SharedPrefsBillingIdStore> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public BillingIdStore get() {
    // The component wraps this in DoubleCheck, so this runs once and every billing service reuses
    // the store.
    return provideDataSource(module, dependencyProvider.get());
  }

  public static DataSourceProvider create(BillingNetworkModule module,
      Provider<SharedPrefsBillingIdStore> dependencyProvider) {
    return new DataSourceProvider(module, dependencyProvider);
  }

  public static BillingIdStore provideDataSource(BillingNetworkModule instance,
      SharedPrefsBillingIdStore provider) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideLastUsedBillingIdRepository(provider));
  }
}
