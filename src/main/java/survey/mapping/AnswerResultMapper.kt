/*
 * Maps the answer result DTO to the domain type, keeping only its successMessage.
 */
package survey.mapping

import com.obrevik.survey.network.dtos.AnswerResultDto
import answer.AnswerResult

internal fun AnswerResultDto.toAnswerResult() = AnswerResult ( this.successMessage )
