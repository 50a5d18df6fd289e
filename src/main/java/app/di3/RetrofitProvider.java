package app.di3;

import o40.t_2;
import o90.a0_2;
import retrofit2.Retrofit;

// filename: RetrofitProvider.java
public final class RetrofitProvider implements b60.a_2<Retrofit> {
  private final MessagingApiModule networkModule;

  private final b60.a_2<a0_2> converterProvider;

  private final b60.a_2<t_2> okHttpClientProvider;

  public RetrofitProvider(
      MessagingApiModule networkModule, b60.a_2<a0_2> converterProvider,
      b60.a_2<t_2> okHttpClientProvider) {
    this.networkModule = networkModule;
    this.converterProvider = converterProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * Resolves both the converter and the client on every call, so each Retrofit gets whatever those
   * providers return at that moment, with no sharing implied.
   */
  @Override
  public Retrofit get() {
    return provideRetrofit(networkModule, converterProvider.get(),
        okHttpClientProvider.get());
  }

  public static RetrofitProvider create(MessagingApiModule networkModule,
      b60.a_2<a0_2> converterProvider,
      b60.a_2<t_2> okHttpClientProvider) {
    return new RetrofitProvider(networkModule, converterProvider, okHttpClientProvider);
  }

  /**
   * Argument order matches createRetrofit: converter first, then client; the result passes through
   * y40.b_2.c.
   */
  public static Retrofit provideRetrofit(MessagingApiModule instance,
      a0_2 converterFactory, t_2 okHttpClientProvider) {
    return y40.b_2.c(instance.createRetrofit(converterFactory, okHttpClientProvider));
  }
}
