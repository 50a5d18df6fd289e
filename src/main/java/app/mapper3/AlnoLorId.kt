package app.mapper3

class AlnoLorId(private val programId: Int) {
    override fun toString(): String {
        // Renders JSON by hand, e.g. 42 gives {"alnolor_id":42}.
        return """{"alnolor_id":$programId}"""
    }
}
