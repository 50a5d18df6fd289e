package res

import com.obrevik.budapest13.R

/** Drawables of the place rating widget and dialog. */
object Drawables {
    val avatarPlaceholder = R.drawable.avatar_placeholder
}
