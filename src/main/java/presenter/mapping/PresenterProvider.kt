/*
 * Contract for any type that can hand out a SelroraShortcutItem on request.
 */
package presenter.mapping

import selrora.SelroraShortcutItem

interface PresenterProvider {
    fun getPresenter(): SelroraShortcutItem
}
