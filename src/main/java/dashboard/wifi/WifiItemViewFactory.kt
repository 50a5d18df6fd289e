/*
 * Builds WifiItemView instances and gives each new view the same ShortcutPresenter.
 */
package dashboard.wifi

import android.content.Context
import app.shortcut.ShortcutPresenter

class WifiItemViewFactory(
    private val presenter: ShortcutPresenter,
) {
    fun createView(context: Context) = WifiItemView(context, presenter)
}
