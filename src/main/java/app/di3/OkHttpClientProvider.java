/*
 * Supplies a Moshi from the network module's createMoshi. get() forwards to the static
 * provideOkHttpClient, so every call asks the module again. The component stores this provider as
 * okHttpClientProvider and passes it to RetrofitProvider as the second input.
 */
package app.di3;

import com.squareup.moshi.Moshi;

// filename: OkHttpClientProvider.java
public final class OkHttpClientProvider implements javax.inject.Provider<Moshi> {
  private final MessagingApiModule networkModule;

  public OkHttpClientProvider(MessagingApiModule networkModule) {
    this.networkModule = networkModule;
  }

  @Override
  public Moshi get() {
    return provideOkHttpClient(networkModule);
  }

  public static OkHttpClientProvider create(MessagingApiModule networkModule) {
    return new OkHttpClientProvider(networkModule);
  }

  /**
   * Returns the module's createMoshi result as a Moshi; the result goes through
   * Preconditions.checkNotNullFromProvides.
   */
  public static Moshi provideOkHttpClient(MessagingApiModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createMoshi());
  }
}
