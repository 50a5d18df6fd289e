/*
 * Four state constants with no behaviour; ordinals follow declaration order.
 */
package app.billing2

enum class StornoState {
    STORNO_IN_PROGRESS,
    STORNO_FINISHED,
    FAILED,
    STUCKED
}
