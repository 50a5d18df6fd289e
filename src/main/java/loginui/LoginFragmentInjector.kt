package loginui

import app.login.LoginSheetFragment
import app.user.login.LoginPresenter
import com.obrevik.user.UserModule

/** Sets the LoginSheetFragment's injected fields, as DaggerUserComponent calls it. */
object LoginFragmentInjector {
    @JvmStatic
    fun injectPresenter(fragment: LoginSheetFragment, value: LoginPresenter) {
        fragment.presenter = value
    }

    @JvmStatic
    fun injectUserModuleBuilder(fragment: LoginSheetFragment, value: UserModule.UserModuleConfiguration) {
        fragment.configuration = value
    }
}
