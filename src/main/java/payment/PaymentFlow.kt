package payment

import completed.CompletedFragment

/**
 * Injects the Step2Stop done screen.
 */
interface PaymentFlow {
    fun inject(fragment: CompletedFragment)
}
