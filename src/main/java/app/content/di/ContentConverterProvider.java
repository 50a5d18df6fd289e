package app.content.di;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import dagger.internal.Preconditions;

public final class ContentConverterProvider {
  /**
   * Despite the name, this returns the module's OkHttp client.
   */
  public static OkHttpClient provideConverter(ContentNetworkModule networkModule) {
    return Preconditions.checkNotNullFromProvides(networkModule.provideOkHttpClient());
  }
}
