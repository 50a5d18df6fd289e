package shopresources

import com.obrevik.budapest13.R

/** Texts of the card enrolment dashboard shortcut. */
object StepStrings {
    val shortcutTitle = R.string.selroRaShortcutTitle
}

/** Icons of the card enrolment dashboard shortcut. */
object IconResources {
    val shortcutIcon = R.drawable.ic_selrora_card
}
