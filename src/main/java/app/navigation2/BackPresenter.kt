/*
 * Forwards a back request straight to the place navigator without further logic.
 */
package app.navigation2

import app.navigation3.PlaceNavigator

class BackPresenter(
    private val navigator: PlaceNavigator
) {

    fun back() {
        navigator.back()
    }
}
