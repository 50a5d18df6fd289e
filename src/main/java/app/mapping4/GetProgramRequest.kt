package app.mapping4

class GetProgramRequest(private val programId: Int) {

    /**
     * toString yields a JSON object: programId 42 gives {"alnolor_id":42}.
     */
    override fun toString(): String =
        """{"alnolor_id":$programId}"""
}
