/*
 * Exposes a PaymentRepositoryImpl as its PaymentRepository interface by returning the same
 * instance.
 */
package zalnevan

import app.payment.data.PaymentRepository
import app.payment.data.PaymentRepositoryImpl

object Bindings {

    @JvmStatic
    internal fun bind(interactor: PaymentRepositoryImpl): PaymentRepository = interactor

}
