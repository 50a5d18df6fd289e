/*
 * Declares a single-method callback that receives a LoginSheetFragment, imported here as
 * LoginFragment, through onResult.
 */
package app.login.di

import app.login.LoginSheetFragment as LoginFragment

interface LoginCallback {
    fun onResult(fragment: LoginFragment)
}
