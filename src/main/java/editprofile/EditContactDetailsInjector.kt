package editprofile

import com.obrevik.user.UserModule
import user.profile2.EditProfilePresenter

/** Sets the EditContactDetailsFragment's injected fields, as DaggerUserComponent calls it. */
object EditContactDetailsInjector {
    @JvmStatic
    fun injectPresenter(fragment: EditContactDetailsFragment, value: EditProfilePresenter) {
        fragment.presenter = value
    }

    @JvmStatic
    fun injectUserModuleBuilder(fragment: EditContactDetailsFragment, value: UserModule.UserModuleConfiguration) {
        fragment.configuration = value
    }
}
