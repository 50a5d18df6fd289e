/*
 * Pairs an application type with whether second identification is optional, defaulting to not.
 */
package app.talravik

data class ApplicationTypeRequirements(
    val applicationType: ApplicationType,
    val secondIdentificationOptional: Boolean = false
)
