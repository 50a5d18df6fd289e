package app.di.network;

public final class OkHttpClientFactory implements b60.a_2 {
  private final NetworkModule module;

  public OkHttpClientFactory(NetworkModule module) {
    this.module = module;
  }

  public static OkHttpClientFactory create(NetworkModule module) {
    return new OkHttpClientFactory(module);
  }

  /**
   * Returns the module's getOkHttpClient result as an o90.a0_2 client.
   */
  public static o90.a0_2 provideOkHttpClient(NetworkModule instance) {
    return y40.b_2.c(instance.getOkHttpClient());
  }

  @Override
  public o90.a0_2 get() {
    // This needs only the module, so the client depends on nothing else held here.
    return provideOkHttpClient(module);
  }
}
