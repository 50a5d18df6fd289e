/*
 * Turns a FormDescriptor into a bound Form. Each field descriptor is looked up by its type key in
 * the adapter map and converted to a FormField. The fields are wrapped in a Form, which is then
 * handed with the root view to the FormBinder.
 */
package app.form

import android.view.ViewGroup

class FieldFactory(private val fieldTypeAdapters: Map<String, (FieldDescriptor) -> FormField>) {

    fun <T : ViewGroup> buildForm(
        formDescriptor: FormDescriptor,
        rootView: T,
        layoutStrategy: FormBinder<T>
    ): Form {
        // Descriptors with no matching adapter are dropped without error, and the rest keep their
        // order. With the default map, types freeText, signature and simpleChoice yield two
        // fields.
        val fields = formDescriptor.fields.filter { fieldTypeAdapters.containsKey(it.type) }
            .map { fieldTypeAdapters.getValue(it.type)(it) }
        val form =
            Form(formGuid = formDescriptor.formGuid, fields = fields, title = formDescriptor.name)
        // Binding runs after the Form exists, so the binder sees the final field list.
        layoutStrategy.bind(form = form, rootView = rootView)
        return form
    }

    companion object {
        val defaultAdapters: Map<String, (FieldDescriptor) -> FormField> =
            mapOf(
                "freeText" to { fieldDescriptor: FieldDescriptor ->
                    TextFormField(fieldDescriptor)
                },
                "simpleChoice" to { fieldDescriptor: FieldDescriptor ->
                    SimpleChoiceField(fieldDescriptor)
                },
                "multipleChoice" to { fieldDescriptor: FieldDescriptor ->
                    MultipleChoiceField(fieldDescriptor)
                },
                "imageChoice" to { fieldDescriptor: FieldDescriptor ->
                    MultipleFileChoiceField(fieldDescriptor)
                }
            )
    }
}
