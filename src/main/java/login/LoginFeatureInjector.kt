package login

import app.login.LoginSheetFragment

/** Injects the login sheet. */
interface LoginFeatureInjector {
    fun inject(fragment: LoginSheetFragment)
}
