package app.ui

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject
import kotlin.reflect.KProperty

/**
 * Switches to the observable provided for the latest emitted params and
 * shares its last value with all subscribers.
 */
class ReplayingObservable<T : Any, P : Any>(private val observableProvider: (P) -> Observable<T>) {
    /**
     * A BehaviorSubject keeps the latest params, so the stream picks them up even when params were
     * emitted before the first subscription.
     */
    private val subject: Subject<P> = BehaviorSubject.create()
    private val stream: Observable<T> by lazy {
        // switchMap drops the previous source on new params; replay(1) with refCount shares one
        // upstream and disconnects when the last subscriber leaves.
        subject.switchMap { observableProvider(it) }.replay(1).refCount()
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): Observable<T> {
        return stream
    }

    fun emit(params: P): ReplayingObservable<T, P> {
        subject.onNext(params)
        return this
    }
}
