package app.ui

import io.reactivex.rxjava3.core.Observable

/**
 * The provider takes Unit, so callers get observables with no real parameter.
 */
fun <T> replayingObservable(observableProvider: (unit: Unit) -> Observable<T>): ReplayingObservable<T, Unit> {
    return ReplayingObservable(observableProvider)
}

fun <T> parameterizedObservable(observableProvider: (unit: Unit) -> Observable<T>): ParameterizedObservable<T, Unit> {
    return ParameterizedObservable(observableProvider)
}
