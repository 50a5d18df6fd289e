package app.coupon.validator;

import b60.Provider;
import o40.t_2;
import o90.OkHttpClient;
import retrofit2.Retrofit;
import y40.Preconditions;

/**
 * Builds a Retrofit instance from the module, pulling a fresh client and t_2 value from their
 * providers on every get(), so repeated calls may yield distinct instances.
 */
public final class RetrofitFactory implements Provider<Retrofit> {
  private final CouponValidatorNetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<t_2> baseUrlProvider;

  public RetrofitFactory(
      CouponValidatorNetworkModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<t_2> baseUrlProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  public static RetrofitFactory create(
      CouponValidatorNetworkModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<t_2> baseUrlProvider) {
    return new RetrofitFactory(module, okHttpClientProvider, baseUrlProvider);
  }

  public static Retrofit provideRetrofit(CouponValidatorNetworkModule instance,
      OkHttpClient okHttpClient, t_2 baseUrl) {
    // The module's createRetrofit result must be non-null; a null fails immediately here.
    return Preconditions.checkNotNullFromProvides(instance.createRetrofit(okHttpClient, baseUrl));
  }

  @Override
  public Retrofit get() {
    // Both providers are resolved before the module call, client first, then the t_2 value.
    return provideRetrofit(module, okHttpClientProvider.get(), baseUrlProvider.get());
  }
}
