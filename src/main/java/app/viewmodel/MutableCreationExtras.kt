/*
 * Writable extras that start as a copy of another extras' entries. set stores values in its own
 * map, and get reads from it.
 */
package app.viewmodel

class MutableCreationExtras(initialExtras: CreationExtras = CreationExtras.Empty.EMPTY): CreationExtras() {

    init {
         // The entries are copied, so later calls to set do not change the map of initialExtras.
         getExtras().putAll(initialExtras.getExtras())
    }

    override fun <T : Any?> get(key: Key<T>): T? {
        // Returns null both for a missing key and for a key stored with null.
        return getExtras()[key] as? T
    }

    operator fun <T> set(key: Key<T>, t: T) {
        getExtras()[key] = t
    }

}
