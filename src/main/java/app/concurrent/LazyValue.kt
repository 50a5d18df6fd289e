/*
 * A value supplier, read by calling it, that can report whether it is initialized.
 */
package app.concurrent

interface LazyValue<T> : Function0<T> {

    fun isInitialized(): Boolean
}
