/*
 * Turns survey details from the network into a SurveyDescription, deriving anonymity from
 * isAnonymous, parsing the origin type and building a FormDescriptor from every mapped question.
 */
package survey.mapping

import com.obrevik.survey.network.dtos.SurveyDetailsDto
import app.form.FormDescriptor
import app.form.FormGuid
import survey.model.AnonymityType
import survey.model.SurveyDescription
import survey.model.OriginTypeParser

internal fun SurveyDetailsDto.toDomainDescription() : SurveyDescription {
    val surveyType = if ( this.isAnonymous ) AnonymityType.ANONYMOUS else AnonymityType.NAMED

    // The safe call hands the parser null when the DTO has no survey type.
    val originType = OriginTypeParser.parse ( this.surveyType?.name )

    val form = FormDescriptor ( this.id , name , questions.map { it.toQuestion ( ) } )
    return SurveyDescription (
            this.id ,
            name ,
            surveyType ,
            originType ,
            description ,
            form ,
    )
}
