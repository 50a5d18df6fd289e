/*
 * Immutable value holding a program's identifiers, names and descriptions together with its
 * events, images, an optional audit address and optional type and subtype names.
 */
package program.model

data class Program(
    val alnoLorId: Int,
    val nameUrl: String,
    val programId: Int,
    val venueId: Int,
    val netAuditId: Int,
    val name: String,
    val venueName: String,
    val auditName: String,
    val shortDescription: String,
    val description: String,
    val events: List<ProgramEvent>,
    val auditAddresses: ProgramAudit?,
    val images: List<ProgramImage>,
    val programTypeName: String?,
    val programSubtypeName: String?,
)
