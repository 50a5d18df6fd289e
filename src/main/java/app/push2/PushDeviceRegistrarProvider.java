/*
 * Builds a PushDeviceRegistrar by handing a Retrofit and a PushWebService to
 * PushNetworkModule.createDeviceInfoApi(), failing with NullPointerException if it returns null.
 * Each get() resolves both dependencies anew.
 */
package app.push2;

import com.obrevik.push.network.PushWebService;

import push.registration.PushDeviceRegistrar;

import retrofit2.Retrofit;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class PushDeviceRegistrarProvider implements Provider<PushDeviceRegistrar> {
  private final PushNetworkModule pushNetworkModule;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<PushWebService> pushWebServiceProvider;

  public PushDeviceRegistrarProvider(PushNetworkModule pushNetworkModule,
      Provider<Retrofit> retrofitProvider, Provider<PushWebService> pushWebServiceProvider) {
    this.pushNetworkModule = pushNetworkModule;
    this.retrofitProvider = retrofitProvider;
    this.pushWebServiceProvider = pushWebServiceProvider;
  }

  public static PushDeviceRegistrarProvider create(PushNetworkModule pushNetworkModule,
      Provider<Retrofit> retrofitProvider, Provider<PushWebService> pushWebServiceProvider) {
    return new PushDeviceRegistrarProvider(pushNetworkModule, retrofitProvider, pushWebServiceProvider);
  }

  public static PushDeviceRegistrar provideService(PushNetworkModule instance, Retrofit retrofit,
      PushWebService deviceInfoService) {
    return Preconditions.checkNotNullFromProvides(instance.createDeviceInfoApi(retrofit, deviceInfoService));
  }

  /**
   * In the push component neither provider caches, and PushWebServiceProvider.get() itself calls
   * retrofitProvider.get(), so one get() here leads to two createRetrofit() calls: one for the
   * argument and one behind the web service.
   */
  @Override
  public PushDeviceRegistrar get() {
    return provideService(pushNetworkModule, retrofitProvider.get(), pushWebServiceProvider.get());
  }
}
