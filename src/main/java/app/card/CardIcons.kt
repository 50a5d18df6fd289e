package app.card

import com.obrevik.budapest13.R

/** Drawables of the Step2Stop card tile, details screen and history rows. */
object CardIcons {
    val createdCardImage = R.drawable.step2stop_card
    val navigationIcon = R.drawable.ic_back
    val negative = R.drawable.step2stop_history_negative
    val positive = R.drawable.step2stop_history_positive
}
