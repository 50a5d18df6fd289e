package forgottenpasswordui

import app.emailform.EmailFormSheetFragment
import app.forgottenpassword.ForgottenPasswordPresenter

/** Sets the EmailFormSheetFragment's injected fields, as DaggerUserComponent calls it. */
object ForgottenPasswordInjector {
    @JvmStatic
    fun injectPresenter(fragment: EmailFormSheetFragment, value: ForgottenPasswordPresenter) {
        fragment.presenter = value
    }
}
