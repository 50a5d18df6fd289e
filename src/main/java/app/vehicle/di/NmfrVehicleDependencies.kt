/*
 * Groups what the vehicle module receives: the coupon validation service, the account and vehicle
 * navigators, and the module instance itself, which stays private.
 */
package app.vehicle.di

import app.coupon.service.CouponValidationService
import app.navigation3.AccountNavigator
import app.navigation3.VehicleNavigator
import com.obrevik.nmfrvehicle.NmfrVehicleModule

public class NmfrVehicleDependencies public constructor(public open val userService: CouponValidationService, public open val userModuleNavigator: AccountNavigator, private val nmfrVehicleModule: NmfrVehicleModule, public open val nmfrVehicleModuleNavigator: VehicleNavigator)
