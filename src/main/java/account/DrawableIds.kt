package account

import com.obrevik.budapest13.R

/** Drawables of the user screens. */
object DrawableIds {
    @JvmField val ic_back = R.drawable.ic_back
    @JvmField val defaultAvatar = R.drawable.user_default_avatar
    @JvmField val ic_back_to_white_24dp = R.drawable.icon_back_white
    @JvmField val navigationBack = R.drawable.ic_back
    @JvmField val navigationIcon = R.drawable.ic_back
    @JvmField val placeholder = R.drawable.user_default_avatar
    @JvmField val profilePicturePlaceholder = R.drawable.user_default_avatar
}
