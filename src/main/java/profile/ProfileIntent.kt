/*
 * Each profile update carries the user and says whether to keep, clear or upload an avatar.
 */
package profile

import com.obrevik.common.domain.model.Media
import com.obrevik.common.user.domain.model.User

sealed class ProfileIntent(val user: User) {
	class KeepAvatar(user: User) : ProfileIntent(user)
	class ClearAvatar(user: User) : ProfileIntent(user)
	class UploadAvatar(user: User, val profilePicture: Media) : ProfileIntent(user)
}
