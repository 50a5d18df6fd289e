/*
 * Holds one program with its identifiers, names, descriptions, events, images and address.
 */
package app.program2

/**
 * Events, images, auditAddresses and both type names may be null; every other field is required.
 */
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
    val events: List<ProgramEvent>?,
    val auditAddresses: ProgramAudit?,
    val images: List<ProgramImage>?,
    val programTypeName: String?,
    val programSubtypeName: String?,
)
