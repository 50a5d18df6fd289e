package resources

import com.obrevik.budapest13.R

/** Colours of the card service's server-sent forms. */
object FormColors {
    val requiredMarker = R.color.selroRaRequiredMarker
}

/** Texts of the card service's server-sent forms. */
object StepStrings {
    val cardNumberLabel = R.string.selroRaCardNumberLabel
    val passwordLabel = R.string.selroRaPasswordLabel
    val passwordSuffix = R.string.selroRaPasswordSuffix
}

/** Layouts of the card service's server-sent forms. */
object FormLayouts {
    val checkboxItem = R.layout.selrora_form_checkbox_item
}
