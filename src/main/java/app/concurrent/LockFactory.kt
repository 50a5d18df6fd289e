/*
 * Declares factories for computed values and keyed stores. Evaluate runs an initializer, and the
 * lazy variants wrap one as a ValueHolder or LazyValue. The create methods return MapStorage,
 * LazyStorage, FunctionStore or PredicateStore instances built from the given functions.
 */
package app.concurrent

interface LockFactory {

    fun <T> evaluate(initializer: () -> T): T

    fun <T> lazy(initializer: () -> T): ValueHolder<T>

    fun <T> lazyNullable(creator: () -> T): LazyValue<T>

    fun <T> lazyWithDefault(value: () -> T, defaultValue: T): LazyValue<T>

    fun <T> lazyWithCheck(creator: () -> T, checkValue: (Boolean) -> T, resetValue: (T) -> Unit): LazyValue<T>

    fun <K, V> createMap(): MapStorage<K, V>

    fun <K, V> createCache(): LazyStorage<K, V>

    fun <K, V> createFunctionCache(mappingFunction: (K) -> V): FunctionStore<K, V>

    fun <K, V> createMemoized(predicate: (K) -> V): PredicateStore<K, V>
}
