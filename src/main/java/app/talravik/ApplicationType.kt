/*
 * Enumerates the four application categories a card request may carry.
 */
package app.talravik

enum class ApplicationType {
    STUDENT,
    WORKER,
    CITIZEN,
    CARDHOLDER
}
