/*
 * Lists the four status values an HCE card info record can hold.
 */
package app.model

enum class HceCardStatus {
    ACTIVE,
    SUSPENDED,
    PENDING,
    NOT_REQUESTED
}
