/*
 * Emits one list of all modules' menu items, flattened in map iteration order, on the single
 * scheduler.
 */
package app.module

import app.ui.MenuItem2
import app.ui.MenuProvider
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

class ModuleStatesLoader(
    private val modules: Map<String, MenuProvider>,
) : ModuleStatesSource {

    /**
     * Because of defer, each subscription reads the modules again; an empty map emits an empty
     * list.
     */
    override fun loadStates(): Observable<List<MenuItem2>> = Observable.defer {
        val states = modules.values.toList().map { it.items }.flatten()
        Observable.just(states)
    }.subscribeOn(Schedulers.single())
}
