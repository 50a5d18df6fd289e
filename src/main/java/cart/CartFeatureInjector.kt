package cart

import changepassword.ChangePasswordSheet

/** Injects the change-password sheet. */
interface CartFeatureInjector {
    fun inject(fragment: ChangePasswordSheet)
}
