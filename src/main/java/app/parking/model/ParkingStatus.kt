/*
 * Lists the six states a parking transaction can report.
 */
package app.parking.model

enum class ParkingStatus {
    NEW,
    PREPARED,
    RUNNING,
    FAILED,
    STUCKED,
    STOPPED,
}
