/*
 * Exposes a ValueHolder of type T, as field views such as FieldEditText do.
 */
package app.form

interface ViewModelOwner<T> {
    val viewModel: ValueHolder<T?>
}
