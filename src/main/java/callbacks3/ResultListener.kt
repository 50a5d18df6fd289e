/*
 * Callback that hands a TypeListFragment result to whoever implements it.
 */
package callbacks3

import app.vignette.typelist.TypeListFragment

interface ResultListener {
    fun onResult(result: TypeListFragment)
}
