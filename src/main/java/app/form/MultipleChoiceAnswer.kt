package app.form

class MultipleChoiceAnswer(override val guid: String, val answers: List<Choice>) : FieldAnswer(guid)
