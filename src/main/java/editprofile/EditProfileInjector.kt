package editprofile

import com.obrevik.user.UserModule
import okhttp3.OkHttpClient
import user.profile2.EditProfilePresenter

/** Sets the EditProfileFragment's injected fields, as DaggerUserComponent calls it. */
object EditProfileInjector {
    @JvmStatic
    fun injectPresenter(fragment: EditProfileFragment, value: EditProfilePresenter) {
        fragment.presenter = value
    }

    @JvmStatic
    fun injectHttpClient(fragment: EditProfileFragment, value: OkHttpClient) {
        fragment.okHttpClient = value
    }

    @JvmStatic
    fun injectUserModule(fragment: EditProfileFragment, value: UserModule) {
        fragment.userModule = value
    }

    @JvmStatic
    fun injectUserModuleBuilder(fragment: EditProfileFragment, value: UserModule.UserModuleConfiguration) {
        fragment.configuration = value
    }
}
