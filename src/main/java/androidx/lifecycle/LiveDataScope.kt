package androidx.lifecycle

public interface LiveDataScope<T> {
    /**
     * Set live data's value to the given [value].
     *
     * The new value will be set on the main thread.
     *
     * @param value The new value
     */
    public suspend fun emit(value: T)
}
