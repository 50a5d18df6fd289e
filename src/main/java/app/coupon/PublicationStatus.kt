/*
 * Defines two publication states, one for drafts and one for published items.
 */
package app.coupon

enum class PublicationStatus {
    DRAFT,
    PUBLISHED
}
