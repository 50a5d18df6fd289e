package userprofileui

import com.obrevik.user.UserModule
import okhttp3.OkHttpClient
import user.profile.ProfileFragment
import myprofile.ProfilePresenter

/** Sets the ProfileFragment's injected fields, as DaggerUserComponent calls it. */
object ProfileFragmentInjector {
    @JvmStatic
    fun injectPresenter(fragment: ProfileFragment, value: ProfilePresenter) {
        fragment.presenter = value
    }

    @JvmStatic
    fun injectHttpClient(fragment: ProfileFragment, value: OkHttpClient) {
        fragment.okHttpClient = value
    }

    @JvmStatic
    fun injectUserModule(fragment: ProfileFragment, value: UserModule) {
        fragment.userModule = value
    }

    @JvmStatic
    fun injectUserModuleBuilder(fragment: ProfileFragment, value: UserModule.UserModuleConfiguration) {
        fragment.configuration = value
    }
}
