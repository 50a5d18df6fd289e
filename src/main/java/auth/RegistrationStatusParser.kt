/*
 * Maps a raw status string to a RegistrationStatus value.
 */
package auth

internal object RegistrationStatusParser {

    @JvmStatic
    fun parse(rawStatus: String?): RegistrationStatus {
        // Matching is exact and case-sensitive: "succeeded", null or any other text all become
        // IN_PROGRESS.
        return when (rawStatus) {
            "Succeeded" -> RegistrationStatus.SUCCEEDED
            "Stucked" -> RegistrationStatus.STUCKED
            "Failed" -> RegistrationStatus.FAILED
            else -> RegistrationStatus.IN_PROGRESS
        }
    }

}
