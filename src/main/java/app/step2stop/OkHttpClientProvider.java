/*
 * Supplies the OkHttpClient from Step2StopClientModule.getOkHttpClient. get delegates to the
 * static provideOkHttpClient, which keeps no cache, so every call asks the module, and a null
 * client throws NullPointerException.
 */
package app.step2stop;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OkHttpClientProvider implements Provider<OkHttpClient> {
  private final Step2StopClientModule module;

  public OkHttpClientProvider(Step2StopClientModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module);
  }

  public static OkHttpClientProvider create(Step2StopClientModule module) {
    return new OkHttpClientProvider(module);
  }

  public static OkHttpClient provideOkHttpClient(Step2StopClientModule module) {
    return Preconditions.checkNotNullFromProvides(module.getOkHttpClient());
  }
}
