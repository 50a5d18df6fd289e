/*
 * Builds ShortcutView instances that all share the one presenter given here.
 */
package app.model.address2

import android.content.Context
import citycard.ui2.CityCardPresenter

class ShortcutViewFactory(
    private val presenter: CityCardPresenter,
) {
    fun create(context: Context): ShortcutView {
        return ShortcutView(context, presenter)
    }
}
