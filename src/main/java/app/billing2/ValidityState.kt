package app.billing2

/** A purchased ticket's validity, as the server names it in `ticketValidity`. */
enum class ValidityState {
    VALID,
    INVALID,
    FUTURE_VALID,
    START_ON_VALIDATION,
    SUSPENDED
}
