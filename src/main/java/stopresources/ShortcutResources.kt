package stopresources

import com.obrevik.budapest13.R

/** Texts of the Step2Stop dashboard shortcut. */
object ShortcutResources {
    val shortcutTitle = R.string.step2StopShortcutTitle
    val shortcutLabel = R.string.step2StopShortcutLabel
}
