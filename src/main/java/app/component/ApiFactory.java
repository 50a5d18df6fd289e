package app.component;

import app.navigation.VignetteNavigator;
import b60.a_2;

/**
 * Exposes getVignetteModuleNavigator() from the held dependencies as VignetteNavigator. It is
 * called again on every get().
 */
public final class ApiFactory implements a_2<VignetteNavigator> {
  private final VignetteModuleDependencies moduleProvider;

  public ApiFactory(VignetteModuleDependencies moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  public static ApiFactory create(VignetteModuleDependencies moduleProvider) {
    return new ApiFactory(moduleProvider);
  }

  public static VignetteNavigator newInstance(VignetteModuleDependencies instance) {
    return y40.b_2.c(instance.getVignetteModuleNavigator());
  }

  @Override
  public VignetteNavigator get() {
    return newInstance(moduleProvider);
  }
}
