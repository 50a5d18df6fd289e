/*
 * Declares a component accessor named interactor that returns a ShortcutCardItem.
 */
package app.di2

import app.dashboard.shortcut.ShortcutCardItem

interface InteractorComponent {
    fun interactor(): ShortcutCardItem
}
