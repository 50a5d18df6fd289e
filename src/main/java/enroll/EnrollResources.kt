package enroll

import com.obrevik.budapest13.R

/** Layouts of the card service's drop-down fields. */
object AppBarLayoutFactory {
    val selectFieldItem = R.layout.toolbar_with_single_text
}

/** Colours of the card service's drop-down fields. */
object ColorRes {
    val disabledText = R.color.selroRaDisabledText
}
