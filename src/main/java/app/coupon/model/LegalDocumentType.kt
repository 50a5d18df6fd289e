/*
 * Names six document kinds, such as terms, FAQ and data-processing policy.
 */
package app.coupon.model

enum class LegalDocumentType {
    ARTICLE,
    COUPON_TERMS_AND_CONDITIONS,
    APP_TERMS_AND_CONDITIONS,
    ACCOUNT_DELETION_INFORMATION,
    FAQ,
    DATA_PROCESSING_POLICY
}
