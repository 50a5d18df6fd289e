/*
 * Contract for stopping modules, reported through a Completable.
 */
package app.module

import io.reactivex.rxjava3.core.Completable

interface ModuleShutdown {

    fun stopModules(): Completable
}
