/*
 * Declares a keyed store whose getOrPut takes a key and a fallback value factory.
 */
package app.concurrent

interface LazyStorage<K, V> {

    fun getOrPut(key: K, defaultValue: () -> V): V
}
