/*
 * Holds a form's built fields, collects their answers in field order, and exposes chosen files.
 */
package app.form

class Form(val formGuid: String,
           val fields: List<FormField>,
           private val title: String
){
    val fieldCount = fields.size

    /**
     * This is empty when there is no MultipleFileChoiceField or its value is null.
     */
    val fileChoices : List<FileChoice>
        get() = fields.filterIsInstance<MultipleFileChoiceField>().firstOrNull()?.viewModel?.value.orEmpty()

    fun getAnswers() = fields.map(FormField::toAnswer)



}
