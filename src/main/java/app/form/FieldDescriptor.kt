/*
 * Describes one form field: its type key, title, requirement, choices and dropdown flag.
 */
package app.form

sealed interface FieldDescriptor {
    val guid : String
    val type: String
    val title: String
    val required: Boolean
    val choices: List<Choice>?
    val dropdown: Boolean


}
