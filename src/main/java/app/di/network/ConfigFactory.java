package app.di.network;

public final class ConfigFactory implements b60.a_2 {
  private final NetworkModule module;

  public ConfigFactory(NetworkModule module) {
    this.module = module;
  }

  public static ConfigFactory create(NetworkModule module) {
    return new ConfigFactory(module);
  }

  /**
   * Despite the name, this returns the module's provideMoshi result as an o40.t_2.
   */
  public static o40.t_2 provideConfig(NetworkModule instance) {
    return y40.b_2.c(instance.provideMoshi());
  }

  @Override
  public o40.t_2 get() {
    // This needs nothing but the module.
    return provideConfig(module);
  }
}
