/*
 * Supplies the VignetteNavigator returned by getVignetteModuleNavigator(). get() asks the
 * dependencies again on each call, and the component caches the result with DoubleCheck.
 */
package app.component;

import app.navigation.VignetteNavigator;
import javax.inject.Provider;

public final class ApiFactory implements Provider<VignetteNavigator> {
  private final VignetteModuleDependencies moduleProvider;

  public ApiFactory(VignetteModuleDependencies moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  public static ApiFactory create(VignetteModuleDependencies moduleProvider) {
    return new ApiFactory(moduleProvider);
  }

  public static VignetteNavigator newInstance(VignetteModuleDependencies instance) {
    // Fails with NullPointerException when the dependencies return a null navigator.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getVignetteModuleNavigator());
  }

  @Override
  public VignetteNavigator get() {
    return newInstance(moduleProvider);
  }
}
