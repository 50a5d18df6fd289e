/*
 * Converts status names into RequestStatus values.
 */
package app.coupon4

object RequestStatusMapper {

    /**
     * Matching is exact, so null, an unknown name or a differently cased one such as "Accepted"
     * all become DENIED.
     */
    @JvmStatic
    fun parse(name: String?) = when (name) {
        "requested" -> RequestStatus.PENDING
        "not_requested" -> RequestStatus.NOT_REQUESTED
        "accepted" -> RequestStatus.APPROVED
        else -> RequestStatus.DENIED
    }
}
