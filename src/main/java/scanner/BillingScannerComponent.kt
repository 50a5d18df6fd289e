package scanner

import billing.ui.BillingScannerFragment

/** Injects the billing QR scanner screen. */
interface BillingScannerComponent {
    fun onResult(billingScannerFragment: BillingScannerFragment)
}
