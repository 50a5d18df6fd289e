package app.component;

import app.navigation3.VehicleNavigator;
import b60.a_2;

/**
 * Supplies the component's vehicle module navigator as a VehicleNavigator. Nothing is cached here;
 * each get() reads the component again.
 */
public final class SecondServiceFactory implements a_2<VehicleNavigator> {
    private final VignetteModuleDependencies component;

    public SecondServiceFactory(final VignetteModuleDependencies component) {
        this.component = component;
    }

    public static SecondServiceFactory create(final VignetteModuleDependencies component) {
        return new SecondServiceFactory(component);
    }

    /**
     * Static so a caller holding the component can skip the factory instance; get() delegates
     * here.
     */
    public static VehicleNavigator provideSecondService(final VignetteModuleDependencies component) {
        return y40.b_2.c(component.getVehicleModuleNavigator());
    }

    @Override
    public VehicleNavigator get() {
        return provideSecondService(component);
    }
}
