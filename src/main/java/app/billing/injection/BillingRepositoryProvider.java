/*
 * Builds the BillingService by passing a Retrofit, the web service and the billing id store to the
 * module's createBillingInformationRepository. The instance form resolves its three providers on
 * every get. The static form lets the component pass objects it built itself, as its inject path
 * does.
 */
package app.billing.injection;

import app.billing.BillingService;

import com.obrevik.billing.network.BillingWebService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import billing.storage.BillingIdStore;

public final class BillingRepositoryProvider implements Provider<BillingService> {
  private final BillingNetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<BillingWebService> webServiceProvider;

  private final Provider<BillingIdStore> dataSourceProvider;

  public BillingRepositoryProvider(BillingNetworkModule module, Provider<Retrofit> retrofitProvider,
      Provider<BillingWebService> webServiceProvider,
      Provider<BillingIdStore> dataSourceProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.webServiceProvider = webServiceProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public BillingService get() {
    // Resolves all three dependencies afresh per call, so sharing depends on how the given
    // providers are scoped: in the component the id store is cached but Retrofit is not.
    return provideBillingRepository(module, retrofitProvider.get(), webServiceProvider.get(), dataSourceProvider.get());
  }

  public static BillingRepositoryProvider create(BillingNetworkModule module,
      Provider<Retrofit> retrofitProvider, Provider<BillingWebService> webServiceProvider,
      Provider<BillingIdStore> dataSourceProvider) {
    return new BillingRepositoryProvider(module, retrofitProvider, webServiceProvider, dataSourceProvider);
  }

  public static BillingService provideBillingRepository(BillingNetworkModule instance,
      Retrofit retrofit, BillingWebService api, BillingIdStore dataSource) {
    // A null result from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createBillingInformationRepository(retrofit, api, dataSource));
  }
}
