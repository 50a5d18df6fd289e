package reactive;

import io.reactivex.rxjava3.core.Observable;

/**
 * Implementations supply the Observable of T values.
 */
public interface ObservableProvider<T> {
    Observable<T> getObservable();
}
