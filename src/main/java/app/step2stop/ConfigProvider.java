/*
 * Supplies the Moshi instance from Step2StopClientModule.createMoshi, lazily through get or
 * directly through the static provideMoshi; each call invokes createMoshi again, and a null result
 * throws NullPointerException.
 */
package app.step2stop;

import com.squareup.moshi.Moshi;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfigProvider implements Provider<Moshi> {
  private final Step2StopClientModule module;

  public ConfigProvider(Step2StopClientModule module) {
    this.module = module;
  }

  @Override
  public Moshi get() {
    return provideMoshi(module);
  }

  public static ConfigProvider create(Step2StopClientModule module) {
    return new ConfigProvider(module);
  }

  public static Moshi provideMoshi(Step2StopClientModule module) {
    return Preconditions.checkNotNullFromProvides(module.createMoshi());
  }
}
