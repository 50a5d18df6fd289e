/*
 * Supplies the OkHttpClient returned by the network module's getOkHttpClient. It is not cached, so
 * RetrofitFactory calls through here on each Retrofit it builds.
 */
package hw;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings("rawtypes")
public final class ReportRetrofitClientFactory implements Provider {
  private final ReportNetworkModule coreModule;

  public ReportRetrofitClientFactory(ReportNetworkModule coreModule) {
    this.coreModule = coreModule;
  }

  public static ReportRetrofitClientFactory create(ReportNetworkModule coreModule) {
    return new ReportRetrofitClientFactory(coreModule);
  }

  public static OkHttpClient provideHttpClient(ReportNetworkModule coreModule) {
    // Throws when getOkHttpClient yields null, before Retrofit construction can receive it.
    OkHttpClient result = Preconditions.checkNotNullFromProvides(coreModule.getOkHttpClient());
    return result;
  }

  @Override public OkHttpClient get() {
    OkHttpClient result = provideHttpClient(coreModule);
    return result;
  }
}
