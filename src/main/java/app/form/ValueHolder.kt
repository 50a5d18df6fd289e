/*
 * Mutable one-value box whose data-class hash follows its current value.
 */
package app.form

data class ValueHolder<T>(var value: T?) {
    override fun toString(): String {
        return "ViewModel(value=$value)"
    }
}
