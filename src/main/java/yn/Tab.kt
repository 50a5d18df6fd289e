package yn

import com.obrevik.budapest13.R

/** Text ids of the menu items that the tabbed frame opens. */
object Tab {
    /** The parking menu item. */
    @JvmField
    val PARKING = R.string.menuItemGalbeNix
}
