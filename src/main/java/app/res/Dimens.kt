package app.res

import com.obrevik.budapest13.R

/** Dimension ids the wallet rows read. */
object Dimens {
    val walletItemMarginTop = R.dimen.walletItemMarginTop
}
