/*
 * Supplies the Step2StopModule.Configuration from Step2StopModuleSource.getConfiguration. get and
 * the static provideConfiguration2 share one path, so nothing is cached here and each call reaches
 * the module source.
 */
package app.step2stop;

import com.obrevik.step2stop.Step2StopModule;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ModuleBuilderProvider implements Provider<Step2StopModule.Configuration> {
  private final Step2StopModuleSource module;

  public ModuleBuilderProvider(Step2StopModuleSource module) {
    this.module = module;
  }

  @Override
  public Step2StopModule.Configuration get() {
    return provideConfiguration2(module);
  }

  public static ModuleBuilderProvider create(Step2StopModuleSource module) {
    return new ModuleBuilderProvider(module);
  }

  public static Step2StopModule.Configuration provideConfiguration2(Step2StopModuleSource module) {
    // A null configuration throws NullPointerException at this point instead of being injected.
    return Preconditions.checkNotNullFromProvides(module.getConfiguration());
  }
}
