/*
 * Gets a Moshi from VignetteApiProvider.createMoshi(). Nothing caches it, so each get() calls
 * createMoshi() again, and the component's Retrofit provider calls get() each time it builds.
 */
package app.component;

import javax.inject.Provider;

public final class MoshiFactory implements Provider<com.squareup.moshi.Moshi> {
  private final VignetteApiProvider moduleProvider;

  public MoshiFactory(VignetteApiProvider moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  public static MoshiFactory create(VignetteApiProvider moduleProvider) {
    return new MoshiFactory(moduleProvider);
  }

  public static com.squareup.moshi.Moshi newInstance(VignetteApiProvider instance) {
    // A null from createMoshi() becomes a NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createMoshi());
  }

  @Override
  public com.squareup.moshi.Moshi get() {
    return newInstance(moduleProvider);
  }
}
