package editprofile

import user.profile2.SelfDeletePresenter

/** Sets the SelfDeleteCompletedFragment's injected fields, as DaggerUserComponent calls it. */
object SelfDeleteCompletedInjector {
    @JvmStatic
    fun injectPresenter(fragment: SelfDeleteCompletedFragment, value: SelfDeletePresenter) {
        fragment.presenter = value
    }
}
