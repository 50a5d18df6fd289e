/*
 * Supplies the VehicleNavigator that a VignetteModuleDependencies component returns from
 * getVehicleModuleNavigator, either as an injectable Provider or through the static
 * provideSecondService call.
 */
package app.component;

import app.navigation3.VehicleNavigator;
import javax.inject.Provider;

public final class SecondServiceFactory implements Provider<VehicleNavigator> {
    private final VignetteModuleDependencies component;

    public SecondServiceFactory(final VignetteModuleDependencies component) {
        this.component = component;
    }

    public static SecondServiceFactory create(final VignetteModuleDependencies component) {
        return new SecondServiceFactory(component);
    }

    public static VehicleNavigator provideSecondService(final VignetteModuleDependencies component) {
        // checkNotNullFromProvides throws a NullPointerException if the component returns null, so
        // callers never receive null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(component.getVehicleModuleNavigator());
    }

    @Override
    public VehicleNavigator get() {
        // Each call asks the component again; this factory keeps no copy of the result.
        return provideSecondService(component);
    }
}
