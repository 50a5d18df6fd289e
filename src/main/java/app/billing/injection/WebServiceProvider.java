/*
 * Creates the BillingWebService from a Retrofit via the module's createBillingWebService. With the
 * component's unscoped Retrofit provider, the web service and the billing service built in one
 * request end up with different Retrofit objects.
 */
package app.billing.injection;

import com.obrevik.billing.network.BillingWebService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServiceProvider implements Provider<BillingWebService> {
  private final BillingNetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public WebServiceProvider(BillingNetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BillingWebService get() {
    return provideWebService(module, retrofitProvider.get());
  }

  public static WebServiceProvider create(BillingNetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new WebServiceProvider(module, retrofitProvider);
  }

  public static BillingWebService provideWebService(BillingNetworkModule instance,
      Retrofit retrofit) {
    // A null web service from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createBillingWebService(retrofit));
  }
}
