/*
 * Callback contract whose one method receives a ChangePasswordSheet to handle.
 */
package auth.credentials

import changepassword.ChangePasswordSheet

interface CredentialsListener {

    fun handle(changePasswordSheet: ChangePasswordSheet)
}
