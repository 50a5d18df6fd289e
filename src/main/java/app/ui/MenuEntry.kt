/*
 * Models menu entries as a closed set: a leaf item pointing at a module URL with optional icon,
 * description, name and badge, or a group heading with text and icon.
 */
package app.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

sealed class MenuEntry {
  data class MenuItem2(
    @StringRes
    val textId: Int,
    @DrawableRes
    val iconId: Int?,
    val moduleUrl: String,
    @StringRes
    val contentDescriptionId: Int?,
    val menuItemName: String?,
    @StringRes
    val menuItemBaseName: Int?,
    val badgeNumber: Int?
  ) : MenuEntry()

  data class MenuGroup(
    @StringRes
    val textId: Int,
    @DrawableRes
    val iconId: Int
  ) : MenuEntry()
}
