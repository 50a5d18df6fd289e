package app.resources.drawables

import com.obrevik.budapest13.R

/**
 * Icons drawn behind an inbox row while it is swiped: mark read (left) and delete (right).
 */
object DrawableResourceIds {
    val readIcon = R.drawable.ic_message_read
    val deleteIcon = R.drawable.ic_message_delete
}
