/*
 * Supplies the OkHttpClient returned by the module's getOkHttpClient, calling it on every get()
 * without caching; in ServiceComponent this client feeds RetrofitFactory.
 */
package app.coupon.validator;

import javax.inject.Provider;
import okhttp3.OkHttpClient;
import dagger.internal.Preconditions;

public final class OkHttpClientFactory implements Provider<OkHttpClient> {
  private final CouponValidatorNetworkModule module;

  public OkHttpClientFactory(CouponValidatorNetworkModule module) {
    this.module = module;
  }

  public static OkHttpClientFactory create(CouponValidatorNetworkModule module) {
    return new OkHttpClientFactory(module);
  }

  public static OkHttpClient provideOkHttpClient(CouponValidatorNetworkModule instance) {
    // A null client from the module raises NullPointerException here instead of reaching Retrofit.
    return Preconditions.checkNotNullFromProvides(instance.getOkHttpClient());
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module);
  }
}
