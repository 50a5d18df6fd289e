package app.ui

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import kotlin.reflect.KProperty

/**
 * Property delegate exposing a lazily created, shared observable that switches to the
 * observable built by [observableProvider] each time new parameters are submitted.
 *
 * @param T The type of data emitted by the observable
 * @param P The type of parameters needed to create the observable
 */
class ParameterizedObservable<T : Any, P : Any>(
    private val observableProvider: (param: P) -> Observable<T>
) {
    // Receives the parameters the observable is built from.
    private val paramSubject: Subject<P> = PublishSubject.create()

    // Delegation to the lazily-initialized observable property.
    operator fun getValue(thisRef: Any?, property: KProperty<*>): Observable<T> = value

    // Holds the lazily-initialized and shared observable.
    private val value: Observable<T> by lazy {
        // share makes all subscribers use one upstream; switchMap drops the previous observable
        // when a new parameter arrives.
        paramSubject.switchMap { observableProvider(it) }.share()
    }

    // Emit new parameters to the paramSubject.
    fun submitParam(params: P): ParameterizedObservable<T, P> =
        apply { paramSubject.onNext(params) }
}
