package tabs

import com.obrevik.budapest13.R

/** The tab that the Step2Stop done screen returns to: the wallet, where the connected card shows. */
object TabId {
    val menuItemTextId = R.string.menuItemWallet
}
