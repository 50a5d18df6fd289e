/*
 * Declares a single-method contract for injecting dependencies into Application.
 */
package app.inject2

import com.obrevik.smartcity.Application

interface ApplicationInjector {
    fun inject(application: Application)
}
