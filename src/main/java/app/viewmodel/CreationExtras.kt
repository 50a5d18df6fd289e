/*
 * Holds a typed key-value bag. Subclasses define lookup through get, and getExtras exposes the
 * shared map that copying subclasses read from and write to.
 */
package app.viewmodel

abstract class CreationExtras {

    interface Key<T>

    private val map: MutableMap<Key<*>, Any?> = mutableMapOf()

    /**
     * The private constructor makes EMPTY the only instance, and it answers null for every key.
     */
    class Empty private constructor(): CreationExtras() {
        override fun <T> get(key: Key<T>): T? = null
        companion object {
            @JvmField val EMPTY = Empty()
        }
    }

    abstract operator fun <T> get(key: Key<T>): T?

    fun getExtras(): MutableMap<Key<*>,Any?> {
        return map
    }

}
