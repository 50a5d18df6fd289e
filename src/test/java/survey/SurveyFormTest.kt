package survey

import android.widget.FrameLayout
import app.form.Choice
import app.form.FieldDescriptorData
import app.form.FieldFactory
import app.form.FileChoice
import app.form.Form
import app.form.FormBinder
import app.form.FormDescriptor
import app.form.MultipleChoiceField
import app.form.MultipleFileChoiceField
import app.form.SimpleChoiceField
import app.form.TextFormField
import app.form.ValidationResult
import com.obrevik.survey.network.dtos.AnswerDto
import com.obrevik.survey.network.dtos.AnswerResultDto
import com.obrevik.survey.network.dtos.ChoiceDto
import com.obrevik.survey.network.dtos.QuestionDto
import com.obrevik.survey.network.dtos.SurveyDetailsDto
import com.obrevik.survey.network.dtos.SurveyListItemDto
import com.obrevik.survey.network.dtos.SurveyTypeDto
import io.reactivex.rxjava3.core.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import survey.model.AnonymityType
import survey.model.OriginType

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SurveyFormTest {

    private class RecordingApi(private val details: SurveyDetailsDto? = null) : survey.api.SurveyRepository {
        var sent: List<AnswerDto>? = null
        var files: List<FileChoice>? = null
        var marketing: Boolean? = null
        override fun listSurveys(answerableMultipleTimes: Boolean?): Single<List<SurveyListItemDto>> = Single.just(emptyList())
        override fun getSurveyDetails(surveyGuid: String): Single<SurveyDetailsDto> = Single.just(details!!)
        override fun submitAnswers(surveyGuid: String, answers: List<AnswerDto>, fileChoices: List<FileChoice>, isMarketingSurvey: Boolean): Single<AnswerResultDto> {
            sent = answers; files = fileChoices; marketing = isMarketingSurvey
            return Single.just(AnswerResultDto("Thanks for $surveyGuid"))
        }
    }

    private fun field(guid: String, type: String, required: Boolean = false, choices: List<Choice>? = null) =
        FieldDescriptorData(guid, "Question $guid", type, required, choices, false)

    private fun buildForm(vararg fields: FieldDescriptorData): Form =
        FieldFactory(FieldFactory.defaultAdapters).buildForm(
            FormDescriptor("s1", "Survey", fields.toList()),
            FrameLayout(RuntimeEnvironment.getApplication()),
            object : FormBinder<FrameLayout> { override fun bind(form: Form, rootView: FrameLayout) {} })

    @Test
    fun answersOfEveryKindAreSentByChoiceGuid() {
        val red = Choice("red", "Red")
        val form = buildForm(
            field("q1", "freeText"), field("q2", "simpleChoice", choices = listOf(red)),
            field("q3", "multipleChoice", choices = listOf(red, Choice("blue", "Blue"))),
            field("q4", "imageChoice", choices = listOf(Choice("slot1", "Photo"))), field("q5", "unknownKind"))
        (form.fields[1] as SimpleChoiceField).viewModel.value = red
        (form.fields[2] as MultipleChoiceField).viewModel.value = listOf(red, Choice("blue", "Blue"))
        val photo = FileChoice("slot1", "Photo", "image/jpeg", byteArrayOf(1, 2))
        (form.fields[3] as MultipleFileChoiceField).viewModel.value = listOf(photo)
        val api = RecordingApi()

        val result = SurveyRepositoryImpl(api).postSurvey(form.formGuid, form.getAnswers(), form.fileChoices, true).blockingGet()

        assertEquals(4, form.fieldCount)
        assertEquals(listOf("q1" to "", "q2" to "red", "q3" to listOf("red", "blue"), "q4" to null), api.sent!!.map { it.id to it.answer })
        assertEquals(listOf("slot1"), api.sent!![3].files)
        assertEquals(listOf(photo), api.files)
        assertEquals(true, api.marketing)
        assertEquals("Thanks for s1", result.successMessage)
    }

    @Test
    fun requiredFieldsWithoutAnswerAreInvalid() {
        val form = buildForm(field("q1", "freeText", required = true), field("q2", "multipleChoice", required = true), field("q3", "freeText"))
        val text = form.fields[0] as TextFormField

        text.viewModel.value = "  "
        assertTrue(text.validate() is ValidationResult.Invalid)
        assertTrue(form.fields[1].validate() is ValidationResult.Invalid)
        assertTrue(form.fields[2].validate() is ValidationResult.Valid)
        text.viewModel.value = "Fine"
        assertTrue(text.validate() is ValidationResult.Valid)
    }

    @Test
    fun surveyDetailsBecomeAFormWithItsKind() {
        val dto = SurveyDetailsDto("s2", "Parks", true, "About parks",
            listOf(QuestionDto("q1", "simpleChoice", "Which park?", true, listOf(ChoiceDto("c1", "City park")), null)),
            SurveyTypeDto("marketing", "Marketing"))

        val survey = SurveyRepositoryImpl(RecordingApi(dto)).getSurvey("s2").blockingGet()

        assertEquals(OriginType.MARKETING, survey.originType)
        assertEquals(AnonymityType.ANONYMOUS, survey.anonymityType)
        val question = survey.formDescriptor.fields.single()
        assertEquals(listOf("q1", "Which park?", "c1", "City park", false),
            listOf(question.guid, question.title, question.choices!![0].choiceGuid, question.choices!![0].label, question.dropdown))
    }
}
