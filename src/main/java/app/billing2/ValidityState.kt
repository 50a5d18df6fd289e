package app.billing2

/** A purchased ticket's validity, as the server names it in `ticketValidity`. */
enum class ValidityState {
    VALID,
    INVALID,
    FUTURE_VALID,
    START_ON_VALIDATION,
    SUSPENDED
}

/** The status text shown for a ticket in this state. */
fun ValidityState.getLabelRes(): Int = when (this) {
    ValidityState.VALID -> productowner.contract.StringIds.validStatus
    ValidityState.INVALID -> productowner.contract.StringIds.expiredStatus
    ValidityState.FUTURE_VALID,
    ValidityState.START_ON_VALIDATION,
    ValidityState.SUSPENDED -> productowner.contract.StringIds.inactiveStatus
}
