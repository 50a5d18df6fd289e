/*
 * Declares a single-method contract for injecting dependencies into MainActivity.
 */
package app.inject2

import com.obrevik.smartcity.ui.MainActivity

interface MainActivityInjector {
    fun inject(mainActivity: MainActivity)
}
