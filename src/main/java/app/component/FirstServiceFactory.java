package app.component;

import app.vehicle.VehicleService;
import b60.a_2;

/**
 * Supplies the VehicleService held by the component. Nothing is cached here, so every get() asks
 * the component again.
 */
public final class FirstServiceFactory implements a_2<VehicleService> {
    private final VignetteModuleDependencies component;

    public FirstServiceFactory(final VignetteModuleDependencies component) {
        this.component = component;
    }

    public static FirstServiceFactory create(final VignetteModuleDependencies component) {
        return new FirstServiceFactory(component);
    }

    /**
     * The static form lets callers that already hold the component skip creating a factory.
     */
    public static VehicleService provideFirstService(final VignetteModuleDependencies component) {
        return y40.b_2.c(component.getVehicleService());
    }

    @Override
    public VehicleService get() {
        return provideFirstService(component);
    }
}
