/*
 * Builds a domain Choice from a network ChoiceDto's id and label.
 */
package survey.mapping

import com.obrevik.survey.network.dtos.ChoiceDto
import app.form.Choice
import app.form.ChoiceGuid

internal fun ChoiceDto.toChoice()= Choice(
        this.id ,
        this.label
)
