package res

import com.obrevik.budapest13.R

/** Menu item text ids of the tabs that the wallet opens. */
object StringRes {
    val home_tab = R.string.menuItemDashboard
}
