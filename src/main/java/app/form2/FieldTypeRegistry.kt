package app.form2

import app.form.FieldDescriptor
import app.form.FormField
import app.model.SelroRaFormField

/**
 * Maps a field type string to its form model factory. Each lambda casts the descriptor to
 * SelroRaFormField, so any other FieldDescriptor throws ClassCastException. Unknown types have
 * no entry and yield null on lookup.
 */
val factories: Map<String, (FieldDescriptor) -> FormField> = mapOf(
    "text" to { it -> CheckBoxFormItem(it as SelroRaFormField) },
    "email" to { it -> CheckBoxFormItem(it as SelroRaFormField) },
    "tel" to { it -> CheckBoxFormItem(it as SelroRaFormField) },
    "password" to { it -> CheckBoxFormItem(it as SelroRaFormField) },
    "date" to { it -> CheckBoxFormItem(it as SelroRaFormField) },
    "number" to { it -> TextFieldModel(it as SelroRaFormField) },
    "select" to { it -> SelectFieldModel(it as SelroRaFormField) },
    "radio" to { it -> RadioFieldModel(it as SelroRaFormField) },
    "single_checkbox" to { it -> TextFieldModel2(it as SelroRaFormField) },
    "checkbox" to { it -> CheckboxFieldModel(it as SelroRaFormField) },
    "hidden" to { it -> PlaceholderFieldModel(it as SelroRaFormField) }
)
