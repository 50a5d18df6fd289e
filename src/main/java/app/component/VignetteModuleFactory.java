/*
 * Each get() calls getConfiguration() again. The component wraps this in DoubleCheck, so the type
 * list, vehicle, validity, list and ElsaZa fragments share one configuration per component.
 */
package app.component;

import javax.inject.Provider;
import com.obrevik.nmfrvignette.NmfrVignetteModule;

/**
 * Exposes getConfiguration() as NmfrVignetteModule.Configuration2. The fragments below use this
 * value through configurationProvider.
 */
public final class VignetteModuleFactory implements Provider<NmfrVignetteModule.Configuration2> {
  private final VignetteModuleDependencies moduleProvider;

  public VignetteModuleFactory(VignetteModuleDependencies moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  public static VignetteModuleFactory create(VignetteModuleDependencies moduleProvider) {
    return new VignetteModuleFactory(moduleProvider);
  }

  public static NmfrVignetteModule.Configuration2 newInstance(VignetteModuleDependencies instance) {
    // A null from getConfiguration() throws NullPointerException here, before any fragment setter
    // runs.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getConfiguration());
  }

  @Override
  public NmfrVignetteModule.Configuration2 get() {
    return newInstance(moduleProvider);
  }
}
