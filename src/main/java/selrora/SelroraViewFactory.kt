/*
 * Builds a new SelroraShortcutView on every call, and all of them share the one presenter given
 * here.
 */
package selrora

import android.content.Context
import selrora.card.SelroRaCardPresenter

class SelroraViewFactory(
    private val presenter: SelroRaCardPresenter,
) {

    fun createView(context: Context): SelroraShortcutView {
        return SelroraShortcutView(
            context = context,
            presenter = presenter
        )
    }
}
