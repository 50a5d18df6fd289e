package app.form

class MultipleFileChoiceAnswer(override val guid: String, val files: List<FileChoice>) : FieldAnswer(guid)
