/*
 * Supplies the OkHttpClient that the module returns from getOkHttpClient. get delegates to the
 * static provideOkHttpClient with the stored module, which throws NullPointerException on a null
 * result.
 */
package app.di.network;

public final class OkHttpClientFactory implements javax.inject.Provider {
  private final NetworkModule module;

  public OkHttpClientFactory(NetworkModule module) {
    this.module = module;
  }

  public static OkHttpClientFactory create(NetworkModule module) {
    return new OkHttpClientFactory(module);
  }

  /**
   * Returns the module's getOkHttpClient result as an OkHttpClient client.
   */
  public static okhttp3.OkHttpClient provideOkHttpClient(NetworkModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getOkHttpClient());
  }

  @Override
  public okhttp3.OkHttpClient get() {
    // Asks the module again on every get, so whether clients are shared depends on
    // getOkHttpClient.
    return provideOkHttpClient(module);
  }
}
