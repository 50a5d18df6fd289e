/*
 * Describes a form by guid, name and field descriptors, with equality and hashing over all three.
 * The field lists compare element by element, using each descriptor's own equals.
 */
package app.form

class FormDescriptor(
    val formGuid: String,
    val name: String,
    val fields: List<FieldDescriptor>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FormDescriptor) return false

        if (formGuid != other.formGuid) return false
        if (name != other.name) return false
        if (fields != other.fields) return false

        return true
    }

    override fun hashCode(): Int {
        var result = formGuid.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + fields.hashCode()
        return result
    }

    override fun toString(): String {
        // The guid is printed wrapped in FormGuid, which gives FormGuid(guid=…) inside the text.
        return "FormDescriptor(formGuid=${FormGuid(formGuid)}, name=$name, fields=$fields)"
    }


}
