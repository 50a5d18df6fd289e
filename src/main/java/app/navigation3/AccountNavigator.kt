/*
 * Declares account navigation actions as an interface with no properties, so each implementation
 * decides how every screen is reached. The default openUserModule calls login with no email, so it
 * follows whatever login does.
 */
package app.navigation3

interface AccountNavigator {

    /**
     * preFilledEmail defaults to null here, but register and forgottenPassword have no default and
     * need an explicit value, even if it is null.
     */
    fun login(preFilledEmail: String? = null)

    fun loginReplace(preFilledEmail: String? = null)

    fun back()

    fun backToMyProfile()

    fun selfDelete()

    fun selfDeleteCompleted()

    fun freshLogin( preFilledEmail: String? = null)

    fun loginAfterTokenRefreshFailure()

    fun register(preFilledEmail: String?)

    fun forgottenPassword(preFilledEmail: String?)

    fun forgottenPasswordReplace(preFilledEmail: String?)

    fun editBillingData()

    fun editProfile()

    fun editLordeRel()

    fun editContactDetails()

    fun changePassword()

    fun myProfile()

    /**
     * Opens the user module at its login screen.
     */
    fun openUserModule() = login()
}
