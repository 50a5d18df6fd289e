package reactive;

import io.reactivex.rxjava3.core.p_2;

/**
 * Implementations supply the p_2 observable of T values.
 */
public interface ObservableProvider<T> {
    p_2<T> getObservable();
}
