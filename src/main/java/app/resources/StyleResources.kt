package app.resources

import com.obrevik.budapest13.R

/** The chip style of the report list rows. */
object StyleResources {
    val chipStyle = R.style.Widget_App_Chip
    val CARD_FILTER_ITEM = R.style.Widget_App_Chip
}
