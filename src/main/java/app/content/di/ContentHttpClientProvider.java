package app.content.di;

import javax.inject.Provider;

import com.squareup.moshi.Moshi;

import dagger.internal.Preconditions;

public final class ContentHttpClientProvider {
  /**
   * Despite the name, this returns the module's Moshi instance.
   */
  public static Moshi provideHttpClient(ContentNetworkModule networkModule) {
    return Preconditions.checkNotNullFromProvides(networkModule.provideMoshi());
  }
}
