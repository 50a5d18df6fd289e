package app.ui

import com.obrevik.budapest13.R

// The image picker's messages, read through AddressStringRes like the other permission texts.
val AddressStringRes.imagePickerFailureFileSize get() = R.string.imagePickerTooLarge
val AddressStringRes.imagePickerFailureMinSize get() = R.string.imagePickerTooSmall
val AddressStringRes.imagePickerFailureGeneral get() = R.string.imagePickerFailureGeneral
val AddressStringRes.imagePickerIntentTitle get() = R.string.imagePickerIntentTitle
val AddressStringRes.imagePickerPermissionRationale get() = R.string.imagePickerPermissionRationale
val AddressStringRes.fileProviderAuthority get() = R.string.fileProviderAuthority
