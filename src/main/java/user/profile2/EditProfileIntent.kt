/*
 * Enumerates the edit-profile picture intents: set a picture from media, reset it, or clear it.
 */
package user.profile2

import com.obrevik.common.domain.model.Media

sealed class EditProfileIntent {
    data class UpdateProfilePicture(val media: Media) : EditProfileIntent()

    object ResetPictureIntent : EditProfileIntent()

    object ClearPictureIntent : EditProfileIntent()
}
