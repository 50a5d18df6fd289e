package app.step2stop

import app.callbacks2.MenuCallback
import app.di.model.PushEventListener
import app.payment.PaymentListener
import com.obrevik.step2stop.Step2StopModule
import interactor.mapping.InteractorProvider
import selrora.contract.ResultListener

/**
 * Gives access to each flow and injects into the module.
 */
interface Step2StopComponent {

    fun getMergeCodeFlow(): InteractorProvider

    fun getCardWalletFlow(): MenuCallback

    fun getConnectionFlow(): PushEventListener

    /**
     * Fills the dependencies of the given module instance.
     */
    fun inject(step2StopModule: Step2StopModule)

    fun getPaymentFlow(): PaymentListener

    fun getRefundFlow(): ResultListener

}
