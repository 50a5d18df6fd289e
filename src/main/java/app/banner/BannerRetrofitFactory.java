/*
 * Supplies the Retrofit that BannerNetworkModule.provideRetrofit builds, rejecting null with
 * NullPointerException. converterProvider yields the OkHttpClient and clientProvider yields the
 * Moshi. get reads each provider once per call, keeps nothing, and passes the values in that
 * order, so every get asks the module for another Retrofit.
 */
package app.banner;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class BannerRetrofitFactory implements Provider<Retrofit> {
  private final BannerNetworkModule module;

  private final Provider<OkHttpClient> converterProvider;

  private final Provider<com.squareup.moshi.Moshi> clientProvider;

  public BannerRetrofitFactory(BannerNetworkModule module, Provider<OkHttpClient> converterProvider,
      Provider<com.squareup.moshi.Moshi> clientProvider) {
    this.module = module;
    this.converterProvider = converterProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    return provideBannerRetrofit(module, converterProvider.get(), clientProvider.get());
  }

  public static Retrofit provideBannerRetrofit(BannerNetworkModule instance, OkHttpClient converter,
      com.squareup.moshi.Moshi client) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(converter, client));
  }
}
