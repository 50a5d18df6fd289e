/*
 * Declares a component contract that exposes five dependencies of differing types as read-only
 * properties, plus one inject method that receives a BillingModule.
 */
package app.billing.injection

import app.callback2.ResultCallback
import app.interactor4.InteractorCallback
import scanner.BillingScannerComponent
import citycard.di.CityCardModuleProvider
import com.obrevik.billing.BillingModule
import interactor.binding.ResultListener

interface BillingComponent {
    val billingListModule: CityCardModuleProvider
    val billingDetailModule: InteractorCallback
    val billingEditModule: ResultListener
    val billingPaymentModule: ResultCallback
    val billingNavigation: BillingScannerComponent

    fun inject(billingModule: BillingModule)
}
