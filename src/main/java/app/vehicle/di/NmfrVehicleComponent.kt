/*
 * Dependency-injection contract that exposes the module dependencies and router and injects into
 * an NmfrVehicleModule.
 */
package app.vehicle.di

import com.obrevik.nmfrvehicle.NmfrVehicleModule
import interactors.InteractorListener
import pelneren.VignetteInteractorListener

public interface NmfrVehicleComponent {
    public open fun getModuleDependencies(): InteractorListener

    public open fun inject(module: NmfrVehicleModule)

    public open fun getRouter(): VignetteInteractorListener
}
