package app.form

/**
 * Lays the fields of a built form out in a root view of type T.
 */
interface FormBinder<T> {
    fun bind(form: Form, rootView: T)
}
