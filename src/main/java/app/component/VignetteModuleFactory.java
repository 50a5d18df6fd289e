package app.component;

import b60.a_2;
import com.obrevik.nmfrvignette.NmfrVignetteModule;

/**
 * Exposes getConfiguration() as NmfrVignetteModule.Configuration. The fragments below use this
 * value through configurationProvider.
 */
public final class VignetteModuleFactory implements a_2<NmfrVignetteModule.Configuration> {
  private final VignetteModuleDependencies moduleProvider;

  public VignetteModuleFactory(VignetteModuleDependencies moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  public static VignetteModuleFactory create(VignetteModuleDependencies moduleProvider) {
    return new VignetteModuleFactory(moduleProvider);
  }

  public static NmfrVignetteModule.Configuration newInstance(VignetteModuleDependencies instance) {
    return y40.b_2.c(instance.getConfiguration());
  }

  @Override
  public NmfrVignetteModule.Configuration get() {
    return newInstance(moduleProvider);
  }
}
