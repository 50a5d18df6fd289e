/*
 * Callback contract that receives a BraneFenDetailsFragment through its single accept method.
 */
package al

import app.injection.dl.BraneFenDetailsFragment

interface ResultListener {

    fun accept(braneFen: BraneFenDetailsFragment)

}
