package app.component;

import b60.a_2;

/**
 * Each get() calls getOkHttpClient() again on the held VignetteApiProvider. Any reuse of the
 * client is up to that provider.
 */
public final class OkHttpClientFactory implements a_2<o90.a0_2> {
  private final VignetteApiProvider moduleProvider;

  public OkHttpClientFactory(VignetteApiProvider moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  public static OkHttpClientFactory create(VignetteApiProvider moduleProvider) {
    return new OkHttpClientFactory(moduleProvider);
  }

  public static o90.a0_2 newInstance(VignetteApiProvider instance) {
    return y40.b_2.c(instance.getOkHttpClient());
  }

  @Override
  public o90.a0_2 get() {
    return newInstance(moduleProvider);
  }
}
