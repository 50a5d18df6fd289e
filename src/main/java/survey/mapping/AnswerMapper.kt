/*
 * Converts filled-in form answers into survey network DTOs, keeping each answer's guid and
 * reducing chosen choices or files to their choiceGuid values.
 */
package survey.mapping

import com.obrevik.survey.network.dtos.AnswerDtoMultiple
import com.obrevik.survey.network.dtos.AnswerDtoMultipleFiles
import com.obrevik.survey.network.dtos.AnswerDtoSingle
import app.form.MultipleChoiceAnswer
import app.form.MultipleFileChoiceAnswer
import app.form.SingleChoiceAnswer
import app.form.StringAnswer

internal fun MultipleChoiceAnswer.toMultipleAnswerDto() =
        AnswerDtoMultiple(
                this.guid ,
                this.answers.map { it.choiceGuid }
        )

internal fun MultipleFileChoiceAnswer.toMultipleFilesAnswerDto() =
        AnswerDtoMultipleFiles(
                this.guid ,
                this.files.map { it.choiceGuid }
        )


/**
 * When no choice is selected, the answer field is filled with an empty string instead of null, and
 * the string mapper below does the same for a null text answer.
 */
internal fun SingleChoiceAnswer.toSingleAnswerDto() =
        AnswerDtoSingle(
                this.guid,
                this.answer?.choiceGuid ?: "",
        )

internal fun StringAnswer.toSingleAnswerDtoNullable() =
        AnswerDtoSingle(
                this.guid,
                answer ?: ""
        )
