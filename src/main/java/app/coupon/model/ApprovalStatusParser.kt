/*
 * Maps approval name strings to ApprovalStatus values; any unrecognized name, and null, becomes
 * DENIED.
 */
package app.coupon.model

object ApprovalStatusParser {

	@JvmStatic
	fun parse(name: String?) =
		when (name) {
			"not_requested" -> ApprovalStatus.NOT_REQUESTED
			"new_application" -> ApprovalStatus.PENDING
			"accepted" -> ApprovalStatus.APPROVED
			else -> ApprovalStatus.DENIED
		}
}
