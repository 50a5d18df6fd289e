package app.content.di;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import dagger.internal.Preconditions;

public final class ContentConverterProvider {
  /**
   * Despite the name, this returns the module's OkHttp client as a0_2.
   */
  public static OkHttpClient provideConverter(ContentNetworkModule networkModule) {
    return Preconditions.checkNotNullFromProvides(networkModule.provideOkHttpClient());
  }
}
