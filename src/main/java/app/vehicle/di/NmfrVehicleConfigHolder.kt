/*
 * Wraps the NmfrVehicleModule configuration in a single holder object.
 */
package app.vehicle.di

import com.obrevik.nmfrvehicle.NmfrVehicleModule

public class NmfrVehicleConfigHolder public constructor(public open val configuration: NmfrVehicleModule.ModuleConfiguration)
