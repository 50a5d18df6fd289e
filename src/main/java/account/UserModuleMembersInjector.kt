package account

import com.obrevik.user.UserModule

/** Sets the UserModule's injected fields, as DaggerUserComponent calls it. */
object UserModuleMembersInjector {
    @JvmStatic
    fun injectUserService(module: UserModule, value: UserService) {
        module.injectedUserService = value
    }
}
