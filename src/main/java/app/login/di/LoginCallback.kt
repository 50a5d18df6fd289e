package app.login.di

import login.ui.LoginFragment

/**
 * Callback that hands back the login fragment that produced a result.
 */
interface LoginCallback {
    fun onResult(fragment: LoginFragment)
}
