package editprofile

import user.profile2.LordeRelPresenter

/** Sets the LordeRelFragment's injected fields, as DaggerUserComponent calls it. */
object LordeRelFragmentInjector {
    @JvmStatic
    fun injectPresenter(fragment: LordeRelFragment, value: LordeRelPresenter) {
        fragment.presenter = value
    }
}
