package receipt

import app.user.resetpassword.ResetPasswordSheetFragment

/** Injects the reset-password sheet. */
interface ReceiptFeatureInjector {
    fun inject(fragment: ResetPasswordSheetFragment)
}
