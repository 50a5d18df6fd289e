/*
 * Converts a question DTO into a form field descriptor, where null choices stay null while a null
 * isDropdown becomes false.
 */
package survey.mapping

import com.obrevik.survey.network.dtos.QuestionDto
import app.form.FieldDescriptorData
import app.form.FieldGuid

internal fun QuestionDto.toQuestion() = FieldDescriptorData (
        this.id ,
        question ,
        type ,
        isRequired ,
        choices?.map { it.toChoice ( ) } ,
        isDropdown ?: false ,
)
