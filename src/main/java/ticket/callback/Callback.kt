/*
 * Single-method interface that hands an ElnoTorFragment to its implementer.
 */
package ticket.callback

import elnotor.ui.ElnoTorFragment

fun interface Callback {
    fun accept(fragment: ElnoTorFragment)
}
