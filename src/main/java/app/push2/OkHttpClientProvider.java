/*
 * Supplies the push graph's OkHttpClient from PushNetworkModule.getOkHttpClient(), throwing
 * NullPointerException on null.
 */
package app.push2;

import okhttp3.OkHttpClient;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class OkHttpClientProvider implements Provider<OkHttpClient> {
  private final PushNetworkModule pushNetworkModule;

  public OkHttpClientProvider(PushNetworkModule pushNetworkModule) {
    this.pushNetworkModule = pushNetworkModule;
  }

  public static OkHttpClientProvider create(PushNetworkModule pushNetworkModule) {
    return new OkHttpClientProvider(pushNetworkModule);
  }

  public static OkHttpClient provideScheduler(PushNetworkModule pushNetworkModule) {
    return Preconditions.checkNotNullFromProvides(pushNetworkModule.getOkHttpClient());
  }

  /**
   * Uncached: the push component passes this provider straight to RetrofitProvider, so each
   * Retrofit build reads the client from the module again.
   */
  @Override
  public OkHttpClient get() {
    return provideScheduler(pushNetworkModule);
  }
}
