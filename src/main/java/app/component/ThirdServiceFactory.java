/*
 * Supplies the VignetteNavigator that a VignetteModuleDependencies component returns from
 * getInternalNavigator, either as an injectable Provider or through the static provideThirdService
 * call.
 */
package app.component;

import app.resources2.VignetteNavigator;
import javax.inject.Provider;

public final class ThirdServiceFactory implements Provider<VignetteNavigator> {
    private final VignetteModuleDependencies component;

    public ThirdServiceFactory(final VignetteModuleDependencies component) {
        this.component = component;
    }

    public static ThirdServiceFactory create(final VignetteModuleDependencies component) {
        return new ThirdServiceFactory(component);
    }

    public static VignetteNavigator provideThirdService(final VignetteModuleDependencies component) {
        // checkNotNullFromProvides throws a NullPointerException if the component returns null, so
        // callers never receive null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(component.getInternalNavigator());
    }

    @Override
    public VignetteNavigator get() {
        // Each call asks the component again; this factory keeps no copy of the result.
        return provideThirdService(component);
    }
}
