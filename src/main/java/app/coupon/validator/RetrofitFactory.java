package app.coupon.validator;

import javax.inject.Provider;
import com.squareup.moshi.Moshi;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import dagger.internal.Preconditions;

/**
 * Builds a Retrofit instance from the module, pulling a fresh client and Moshi value from their
 * providers on every get(), so repeated calls may yield distinct instances.
 */
public final class RetrofitFactory implements Provider<Retrofit> {
  private final CouponValidatorNetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Moshi> baseUrlProvider;

  public RetrofitFactory(
      CouponValidatorNetworkModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<Moshi> baseUrlProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  public static RetrofitFactory create(
      CouponValidatorNetworkModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<Moshi> baseUrlProvider) {
    return new RetrofitFactory(module, okHttpClientProvider, baseUrlProvider);
  }

  public static Retrofit provideRetrofit(CouponValidatorNetworkModule instance,
      OkHttpClient okHttpClient, Moshi baseUrl) {
    // The module's createRetrofit result must be non-null; a null fails immediately here.
    return Preconditions.checkNotNullFromProvides(instance.createRetrofit(okHttpClient, baseUrl));
  }

  @Override
  public Retrofit get() {
    // Both providers are resolved before the module call, client first, then the Moshi value.
    return provideRetrofit(module, okHttpClientProvider.get(), baseUrlProvider.get());
  }
}
