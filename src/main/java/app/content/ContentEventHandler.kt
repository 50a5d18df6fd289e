/*
 * Declares five callbacks, each taking a different editprofile fragment type, so one implementer
 * can receive events from all five screens.
 */
package app.content

import editprofile.LordeRelFragment
import editprofile.EditContactDetailsFragment
import editprofile.EditProfileFragment
import editprofile.SelfDeleteCompletedFragment
import editprofile.SelfDeleteFragment

interface ContentEventHandler {

    fun onFirstEvent( fragment : SelfDeleteFragment);
    fun onSecondEvent( fragment : EditContactDetailsFragment);
    fun onThirdEvent( fragment : EditProfileFragment);
    fun onFourthEvent( fragment : SelfDeleteCompletedFragment);
    fun onFifthEvent( fragment : LordeRelFragment);
}
