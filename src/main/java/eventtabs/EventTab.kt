package eventtabs

import com.obrevik.budapest13.R

/** Menu item text ids of the events tabs that the events widget opens. */
object EventTab {
    val EVENTS = R.string.menuItemEvents
}
