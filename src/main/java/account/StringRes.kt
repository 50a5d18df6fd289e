package account

import com.obrevik.budapest13.R

/** Texts of the user screens. */
object StringRes {
    @JvmField val activationSuccess = R.string.userActivationSuccess
    @JvmField val activationFailed = R.string.userActivationFailed
    @JvmField val goToLogin = R.string.userGoToLogin
    @JvmField val back = R.string.userBack
    @JvmField val self_delete_title = R.string.userSelfDeleteTitle
    @JvmField val article_html_template = R.string.article_html_template
    @JvmField val area_of_interests_saved = R.string.userAreaOfInterestsSaved
    @JvmField val area_of_interests_title = R.string.userAreaOfInterestsTitle
    @JvmField val discard = R.string.userDiscard
    @JvmField val discardMessage = R.string.userDiscardMessage
    @JvmField val discardTitle = R.string.userDiscardTitle
    @JvmField val editProfileTitle = R.string.userEditProfileTitle
    @JvmField val profilePictureDialogTitle = R.string.userProfilePictureDialogTitle
    @JvmField val profileSaveSuccessLabel = R.string.userProfileSaveSuccess
    @JvmField val save = R.string.userSave
    @JvmField val saveLabel = R.string.userSave
    @JvmField val saveSuccess = R.string.userProfileSaveSuccess
    @JvmField val toolbarTitle = R.string.userContactDetailsTitle
    @JvmField val unsaved_changes_message = R.string.userUnsavedChangesMessage
    @JvmField val versionInfo = R.string.userVersionInfo
}
