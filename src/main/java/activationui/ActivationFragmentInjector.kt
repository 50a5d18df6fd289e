package activationui

import com.obrevik.user.activation.presentation.ActivateUserPresenter
import user.activation.ActivationFragment

/** Sets the ActivationFragment's injected fields, as DaggerUserComponent calls it. */
object ActivationFragmentInjector {
    @JvmStatic
    fun injectPresenter(fragment: ActivationFragment, value: ActivateUserPresenter) {
        fragment.presenter = value
    }
}
