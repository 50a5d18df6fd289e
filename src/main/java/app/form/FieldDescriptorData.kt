/*
 * Plain FieldDescriptor whose guid is read from the private fieldGuid value, compared by identity.
 */
package app.form

open class FieldDescriptorData(
    private val fieldGuid: String,
    override val title: String,
    override val type: String,
    override val required: Boolean,
    override val choices: List<Choice>?,
    override val dropdown : Boolean
) : FieldDescriptor {
    override val guid: String
        get() = fieldGuid


}
