/*
 * Supplies the VehicleService held by a VignetteModuleDependencies component, either as an
 * injectable Provider or through the static provideFirstService call.
 */
package app.component;

import app.vehicle.VehicleService;
import javax.inject.Provider;

public final class FirstServiceFactory implements Provider<VehicleService> {
    private final VignetteModuleDependencies component;

    public FirstServiceFactory(final VignetteModuleDependencies component) {
        this.component = component;
    }

    public static FirstServiceFactory create(final VignetteModuleDependencies component) {
        return new FirstServiceFactory(component);
    }

    public static VehicleService provideFirstService(final VignetteModuleDependencies component) {
        // checkNotNullFromProvides throws a NullPointerException if the component returns null, so
        // callers never receive null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(component.getVehicleService());
    }

    @Override
    public VehicleService get() {
        // Each call asks the component again; this factory keeps no copy of the result.
        return provideFirstService(component);
    }
}
