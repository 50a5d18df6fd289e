package receiptui

import app.user.resetpassword.ResetPasswordSheetFragment
import user.resetpassword.ResetPasswordPresenter

/** Sets the ResetPasswordSheetFragment's injected fields, as DaggerUserComponent calls it. */
object ReceiptFragmentInjector {
    @JvmStatic
    fun injectPresenter(fragment: ResetPasswordSheetFragment, value: ResetPasswordPresenter) {
        fragment.presenter = value
    }
}
