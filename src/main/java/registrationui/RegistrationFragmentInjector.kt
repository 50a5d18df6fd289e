package registrationui

import com.obrevik.user.UserModule
import lorderel.ui.LordeRelFragment
import registration.state.RegistrationViewModel

/** Sets the LordeRelFragment's injected fields, as DaggerUserComponent calls it. */
internal object RegistrationFragmentInjector {
    @JvmStatic
    fun injectViewModel(fragment: LordeRelFragment, value: RegistrationViewModel) {
        fragment.presenter = value
    }

    @JvmStatic
    fun injectUserModuleBuilder(fragment: LordeRelFragment, value: UserModule.UserModuleConfiguration) {
        fragment.configuration = value
    }
}
