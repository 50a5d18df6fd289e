/*
 * Contract for loading the combined menu items of all modules.
 */
package app.module

import app.ui.MenuItem2
import io.reactivex.rxjava3.core.Observable

interface ModuleStatesSource {

    fun loadStates(): Observable<List<MenuItem2>>
}
