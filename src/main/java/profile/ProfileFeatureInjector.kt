package profile

import editprofile.EditContactDetailsFragment
import editprofile.EditProfileFragment
import editprofile.LordeRelFragment
import editprofile.SelfDeleteCompletedFragment
import editprofile.SelfDeleteFragment

/** Injects the profile edit screens. */
interface ProfileFeatureInjector {
    fun inject(fragment: SelfDeleteCompletedFragment)
    fun inject(fragment: EditContactDetailsFragment)
    fun inject(fragment: EditProfileFragment)
    fun inject(fragment: SelfDeleteFragment)
    fun inject(fragment: LordeRelFragment)
}
