/*
 * Declares a factory that turns an ActivityModule into a MainActivityInjector.
 */
package app.inject2

import app.di.ActivityModule

interface InjectorFactory {
    fun createActivityInjector(activityModule: ActivityModule): MainActivityInjector
}
