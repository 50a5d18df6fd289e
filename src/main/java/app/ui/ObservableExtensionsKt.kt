/*
 * Wraps an Observable factory that takes Unit into a ReplayingObservable or
 * ParameterizedObservable keyed by Unit, for sources that need no real parameter.
 */
package app.ui

import io.reactivex.rxjava3.core.Observable

fun <T : Any> replayingObservable(observableProvider: (unit: Unit) -> Observable<T>): ReplayingObservable<T, Unit> {
    return ReplayingObservable(observableProvider)
}

fun <T : Any> parameterizedObservable(observableProvider: (unit: Unit) -> Observable<T>): ParameterizedObservable<T, Unit> {
    return ParameterizedObservable(observableProvider)
}
