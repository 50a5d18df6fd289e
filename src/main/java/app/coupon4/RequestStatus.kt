/*
 * The four request states that RequestStatusMapper.parse maps text names onto.
 */
package app.coupon4

enum class RequestStatus {
    NOT_REQUESTED, PENDING, APPROVED, DENIED
}
