package account

import com.obrevik.budapest13.R

/** Texts of the e-mail form sheet. */
object StringIds {
    @JvmField val retryTitle = R.string.userRetryTitle
    @JvmField val retryMessage = R.string.userRetryMessage
    @JvmField val retryButton = R.string.userRetryButton
}

/** Dimensions of the user sheets. */
object DimenIds {
    @JvmField val peekHeight = R.dimen.sheetPeekHeight
}

/** Arrays of the user screens. */
object ArrayRes {
    @JvmField val profilePictureOptions = R.array.userProfilePictureOptions
}
