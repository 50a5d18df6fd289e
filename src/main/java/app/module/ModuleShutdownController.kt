/*
 * Calls refresh on every module at most once, through one Completable that is built on the first
 * call and cached for later calls.
 */
package app.module

import app.ui.MenuProvider
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers

class ModuleShutdownController(
    private val modules: MutableMap<String, MenuProvider>,
) : ModuleShutdown {

    private var stopped = false
    private var shutdownCompletable: Completable? = null

    override fun stopModules(): Completable {
        // All work runs on the single scheduler, and the stopped flag makes any later subscription
        // complete without refreshing again; the loop walks a snapshot of the map values.
        return shutdownCompletable ?: run {
            Completable.fromAction {
                if (!stopped) {
                    stopped = true
                    modules.values.toList().forEach { it.refresh() }
                }
            }.subscribeOn(Schedulers.single())
                .also { shutdownCompletable = it }
        }
    }
}
