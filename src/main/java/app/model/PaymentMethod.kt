/*
 * The two payment kinds a history item can record: collection or redemption.
 */
package app.model

enum class PaymentMethod {
    COLLECTION,
    REDEMPTION
}
