/*
 * Supplies the Moshi that NetworkModule builds. get delegates to the static provideConfig with the
 * stored module, and a null result fails with NullPointerException.
 */
package app.di.network;

public final class ConfigFactory implements javax.inject.Provider {
  /**
   * Fixed at construction, so every get asks this same module.
   */
  private final NetworkModule module;

  public ConfigFactory(NetworkModule module) {
    this.module = module;
  }

  public static ConfigFactory create(NetworkModule module) {
    return new ConfigFactory(module);
  }

  /**
   * Despite the name, this returns the module's provideMoshi result as a Moshi.
   */
  public static com.squareup.moshi.Moshi provideConfig(NetworkModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideMoshi());
  }

  @Override
  public com.squareup.moshi.Moshi get() {
    return provideConfig(module);
  }
}
