/*
 * A marker interface for a map store with two type parameters; it declares no members.
 */
package app.concurrent

interface MapStorage<K, V>
