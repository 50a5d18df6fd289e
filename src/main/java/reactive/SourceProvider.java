package reactive;

import io.reactivex.rxjava3.core.g_2;

/**
 * Implementations supply the g_2 source of T values.
 */
public interface SourceProvider<T> {
    g_2<T> getSource();
}
