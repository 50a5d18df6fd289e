package editprofile

import user.profile2.SelfDeletePresenter

/** Sets the SelfDeleteFragment's injected fields, as DaggerUserComponent calls it. */
object SelfDeleteInjector {
    @JvmStatic
    fun injectPresenter(fragment: SelfDeleteFragment, value: SelfDeletePresenter) {
        fragment.presenter = value
    }
}
