package steps

import com.obrevik.budapest13.R

/** Texts of the card number check and of the confirmation dialog. */
object StepStrings {
    val cardNumberErrorLabel = R.string.selroRaCardNumberError
    val confirmTitle = R.string.selroRaConfirmTitle
    val confirmMessage = R.string.selroRaConfirmMessage
    val confirmPositive = R.string.selroRaConfirmPositive
    val cancel = R.string.selroRaCancel
}
