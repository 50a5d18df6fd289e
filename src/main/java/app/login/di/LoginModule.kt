/*
 * Binds the LoginInteractor interface to DefaultLoginInteractor by returning the injected instance
 * unchanged, typed as the interface.
 */
package app.login.di

import login.data.DefaultLoginInteractor
import login.data.LoginInteractor

object LoginModule {

    @JvmStatic
    fun provideLoginInteractor(defaultLoginInteractor: DefaultLoginInteractor): LoginInteractor {
        return defaultLoginInteractor
    }
}
