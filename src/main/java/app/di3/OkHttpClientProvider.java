package app.di3;

import o40.t_2;

// filename: OkHttpClientProvider.java
public final class OkHttpClientProvider implements b60.a_2<t_2> {
  private final MessagingApiModule networkModule;

  public OkHttpClientProvider(MessagingApiModule networkModule) {
    this.networkModule = networkModule;
  }

  @Override
  public t_2 get() {
    return provideOkHttpClient(networkModule);
  }

  public static OkHttpClientProvider create(MessagingApiModule networkModule) {
    return new OkHttpClientProvider(networkModule);
  }

  /**
   * Returns the module's createMoshi result under the client type t_2; the result goes through
   * y40.b_2.c.
   */
  public static t_2 provideOkHttpClient(MessagingApiModule instance) {
    return y40.b_2.c(instance.createMoshi());
  }
}
