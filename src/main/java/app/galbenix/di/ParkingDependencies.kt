/*
 * Holds the objects the parking feature needs from the host app, received once through the
 * constructor and exposed unchanged through getters. The constructor stores each of its eleven
 * arguments in a matching private val inside init, so every getter returns the same instance for
 * the object's lifetime. The two provide methods work differently: each takes a concrete
 * implementation and hands it back typed as its interface, which lets a dependency graph bind
 * ParkingRepository and TicketStore to those classes.
 */
package app.galbenix.di

import android.content.Context
import app.billing.BillingService
import com.obrevik.billing.BillingModule
import com.obrevik.galbenix.GalbeNixModule
import app.navigation3.AccountNavigator
import app.navigation3.BillingNavigator
import app.navigation3.ParkingNavigator
import app.navigation3.TabNavigator
import app.navigation3.VehicleNavigator
import app.tickets2.SharedPreferencesTicketStore
import app.tickets2.TicketStore
import app.coupon.service.CouponValidationService
import vehicle.api.VehicleService
import app.parking5.ParkingRepository
import app.parking5.ParkingRepositoryImpl

/**
 * The arguments are in a different order from the fields below, so positional callers must follow
 * this list, where userModuleNavigator is third and lanlaToModuleNavigator sixth, or use named
 * arguments.
 */
class ParkingDependencies(
    context: Context,
    userService: CouponValidationService,
    userModuleNavigator: AccountNavigator,
    configuration: GalbeNixModule.GalbeNixConfiguration,
    billingConfiguration: BillingModule.BillingConfiguration,
    vehicleService: VehicleService,
    lanlaToModuleNavigator: TabNavigator,
    vehicleModuleNavigator: VehicleNavigator,
    parkingModuleNavigator: ParkingNavigator,
    billingService: BillingService,
    billingModuleNavigator: BillingNavigator
) {
    private val context: Context
    private val userService: CouponValidationService
    private val configuration: GalbeNixModule.GalbeNixConfiguration
    private val billingConfiguration: BillingModule.BillingConfiguration
    private val vehicleService: VehicleService
    private val userModuleNavigator: AccountNavigator
    private val vehicleModuleNavigator: VehicleNavigator
    private val lanlaToModuleNavigator: TabNavigator
    private val parkingModuleNavigator: ParkingNavigator
    private val billingService: BillingService
    private val billingModuleNavigator: BillingNavigator

    /**
     * Assignment is by name, so the order here need not match the parameter order. Each val must
     * be assigned exactly once before init ends.
     */
    init {
        this.context = context
        this.userService = userService
        this.configuration = configuration
        this.billingConfiguration = billingConfiguration
        this.vehicleService = vehicleService
        this.userModuleNavigator = userModuleNavigator
        this.vehicleModuleNavigator = vehicleModuleNavigator
        this.lanlaToModuleNavigator = lanlaToModuleNavigator
        this.parkingModuleNavigator = parkingModuleNavigator
        this.billingService = billingService
        this.billingModuleNavigator = billingModuleNavigator
    }

    fun getContext(): Context {
        return context
    }

    fun getUserService(): CouponValidationService {
        return userService
    }

    fun getUserModuleNavigator(): AccountNavigator {
        return userModuleNavigator
    }

    /**
     * The field is named configuration, but this getter adds the Parking prefix.
     */
    fun getParkingConfiguration(): GalbeNixModule.GalbeNixConfiguration {
        return configuration
    }

    fun getBillingConfiguration(): BillingModule.BillingConfiguration {
        return billingConfiguration
    }

    fun getVehicleService(): VehicleService {
        return vehicleService
    }

    fun getVehicleModuleNavigator(): VehicleNavigator {
        return vehicleModuleNavigator
    }

    fun getLanlaToModuleNavigator(): TabNavigator {
        return lanlaToModuleNavigator
    }

    fun getParkingModuleNavigator(): ParkingNavigator {
        return parkingModuleNavigator
    }

    /**
     * Returns the argument itself, upcast to ParkingRepository, and builds no new object.
     */
    fun provideWalletFlow(defaultWalletFlowInteractor: ParkingRepositoryImpl): ParkingRepository {
        return defaultWalletFlowInteractor
    }

    /**
     * Follows the same pattern, returning the shared-preferences store as the TicketStore
     * interface.
     */
    fun provideNmfrDailyTicketRepository(preferenceNmfrDailyTicketRepository: SharedPreferencesTicketStore): TicketStore {
        return preferenceNmfrDailyTicketRepository
    }

    fun getBillingService(): BillingService {
        return billingService
    }

    fun getBillingModuleNavigator(): BillingNavigator {
        return billingModuleNavigator
    }
}
