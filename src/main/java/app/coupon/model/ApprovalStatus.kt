/*
 * Enumerates the four approval states that ApprovalStatusParser produces from name strings.
 */
package app.coupon.model

enum class ApprovalStatus {
	NOT_REQUESTED,
	PENDING,
	APPROVED,
	DENIED
}
