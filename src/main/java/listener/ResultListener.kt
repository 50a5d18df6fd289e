package listener

import drasalio.DrasaLioFragment

/**
 * Single callback; the DrasaLioFragment is passed in as the argument.
 */
interface ResultListener {
    fun onResult(resultSucessfulPurchaseFragment: DrasaLioFragment)
}
