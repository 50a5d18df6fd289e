package app.component;

import javax.inject.Provider;
import com.obrevik.nmfrvignette.NmfrVignetteModule;

/**
 * Exposes getConfiguration() as NmfrVignetteModule.Configuration. The fragments below use this
 * value through configurationProvider.
 */
public final class VignetteModuleFactory implements Provider<NmfrVignetteModule.Configuration> {
  private final VignetteModuleDependencies moduleProvider;

  public VignetteModuleFactory(VignetteModuleDependencies moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  public static VignetteModuleFactory create(VignetteModuleDependencies moduleProvider) {
    return new VignetteModuleFactory(moduleProvider);
  }

  public static NmfrVignetteModule.Configuration newInstance(VignetteModuleDependencies instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getConfiguration());
  }

  @Override
  public NmfrVignetteModule.Configuration get() {
    return newInstance(moduleProvider);
  }
}
