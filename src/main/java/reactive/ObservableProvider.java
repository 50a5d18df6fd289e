package reactive;

import io.reactivex.rxjava3.core.Observable;

/**
 * Implementations supply the p_2 observable of T values.
 */
public interface ObservableProvider<T> {
    Observable<T> getObservable();
}
