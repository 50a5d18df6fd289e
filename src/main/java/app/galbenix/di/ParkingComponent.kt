/*
 * Declares the accessors a parking dependency graph exposes, covering callbacks, navigation and
 * provider objects, plus inject, which fills a GalbeNixModule that may be null.
 */
package app.galbenix.di

import di.binding.DetailsEventHandler
import app.parking3.ParkingCallback
import com.obrevik.galbenix.GalbeNixModule
import flow.FlowProvider
import injection.InjectionProvider
import app.purchase2.InteractorCallback
import listeners2.ServiceListener
import app.provider3.PresenterProvider
import app.purchase.interactor.PurchaseCallback
import interactor.ResultCallback
import di.notification.ScreenRouter

interface ParkingComponent {
    fun parkingCallback(): ParkingCallback

    fun interactorCallback(): InteractorCallback

    fun serviceListener(): ServiceListener

    fun flowProvider(): FlowProvider

    fun purchaseCallback(): PurchaseCallback

    fun screenRouter(): ScreenRouter

    fun inject(parkingModule: GalbeNixModule?)

    /**
     * Nullable, unlike most accessors here, so callers must handle a missing handler.
     * resultCallback may likewise return null.
     */
    fun detailsEventHandler(): DetailsEventHandler?

    fun resultCallback(): ResultCallback?

    fun presenterProvider(): PresenterProvider

    fun injectionProvider(): InjectionProvider
}
