/*
 * Contract for any type that can hand out a Step2StopShortcutItem on request.
 */
package interactor.mapping

import shortcut.Step2StopShortcutItem

interface InteractorProvider {
    fun getInteractor(): Step2StopShortcutItem
}
