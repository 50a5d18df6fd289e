/*
 * Creates a new Step2StopShortcutView on every call, each bound to the same LoginPresenter.
 */
package shortcut

import android.content.Context
import app.login3.LoginPresenter

class Step2StopViewFactory(
    private val presenter: LoginPresenter
) {
    fun createView(context: Context): Step2StopShortcutView {
        return Step2StopShortcutView(context, presenter)
    }
}
