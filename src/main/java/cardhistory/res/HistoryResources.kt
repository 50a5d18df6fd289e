package cardhistory.res

import com.obrevik.budapest13.R

/** Colours of the Step2Stop history rows. */
object CardColors {
    val negative = R.color.step2StopHistoryNegative
    val positive = R.color.step2StopHistoryPositive
}

/** Texts of the Step2Stop history rows. */
object HistoryStrings {
    val negativeLabel = R.string.step2StopHistoryNegative
    val positiveLabel = R.string.step2StopHistoryPositive
}
