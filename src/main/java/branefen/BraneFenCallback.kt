/*
 * Callback whose onSelected receives a BraneFenListFragment.
 */
package branefen

import brineren.wiring.alt.BraneFenListFragment

interface BraneFenCallback {
    fun onSelected(listFragment: BraneFenListFragment)
}
