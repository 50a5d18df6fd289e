package app.ui

import com.obrevik.budapest13.R

/**
 * String resources of the permission dialogs.
 */
object AddressStringRes {
    val permissionDialogTitle = R.string.permissionDialogTitle
    val permissionDialogMessage = R.string.permissionDialogMessage
    val permissionDialogSettingsButton = R.string.permissionDialogSettingsButton
    val permissionDialogCancelButton = R.string.permissionDialogCancelButton
    val errorMinimumLength = R.string.errorMinimumLength
    val storagePermissionRationale = R.string.storagePermissionRationale
    val errorDateMustBeInPast = R.string.errorDateMustBeInPast
    val errorPasswordNotEquals = R.string.errorPasswordNotEquals
    val errorMaximumLength = R.string.errorMaximumLength
    val errorPhoneNumberFormat = R.string.errorPhoneNumberFormat
    val err_action_not_possible = R.string.err_action_not_possible
    val addressFormat = R.string.addressFormat
    val oneLine = R.string.addressOneLine
    val multiLine = R.string.addressMultiLine
    val ok = R.string.ok
    val cancel = R.string.cancel
}
