/*
 * Exposes a component's state as an RxJava Observable of non-null values.
 */
package app.ui

import io.reactivex.rxjava3.core.Observable

interface StateHolder<T : Any> {
    val state: Observable<T>
}
