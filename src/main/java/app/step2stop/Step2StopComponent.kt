/*
 * Exposes five values through read-only properties and offers one inject method taking a
 * Step2StopModule; implementations decide where each value comes from.
 */
package app.step2stop

import app.callbacks2.MenuCallback
import app.di.model.PushEventListener
import payment.PaymentFlow
import com.obrevik.step2stop.Step2StopModule
import interactor.mapping.InteractorProvider
import selrora.contract.ResultListener

interface Step2StopComponent {

    val mergeCodeFlow: InteractorProvider

    val cardWalletFlow: MenuCallback

    val connectionFlow: PushEventListener

    fun inject(step2StopModule: Step2StopModule)

    val paymentFlow: PaymentFlow

    val refundFlow: ResultListener

}
