/*
 * Supplies the OkHttpClient from BannerNetworkModule.getOkHttpClient and rejects null with
 * NullPointerException. Both get and the static provideBannerConverter ask the module again on
 * every call.
 */
package app.banner;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class BannerConverterFactory implements Provider<OkHttpClient> {
  private final BannerNetworkModule module;

  public BannerConverterFactory(BannerNetworkModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideBannerConverter(module);
  }

  public static OkHttpClient provideBannerConverter(BannerNetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getOkHttpClient());
  }
}
