package listener

import app.vignette.purchase.SuccessfulPurchaseFragment

/**
 * Single callback; the SuccessfulPurchaseFragment is passed in as the argument.
 */
interface ResultListener {
    fun onResult(resultSucessfulPurchaseFragment: SuccessfulPurchaseFragment)
}
