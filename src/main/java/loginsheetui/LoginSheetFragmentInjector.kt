package loginsheetui

import changepassword.ChangePasswordSheet
import user.changepassword.presentation.ChangePasswordPresenter

/** Sets the ChangePasswordSheet's injected fields, as DaggerUserComponent calls it. */
object LoginSheetFragmentInjector {
    @JvmStatic
    fun injectPresenter(fragment: ChangePasswordSheet, value: ChangePasswordPresenter) {
        fragment.presenter = value
    }
}
