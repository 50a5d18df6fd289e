/*
 * Enumerates the three account categories used by the billing code.
 */
package app.billing2

enum class AccountType {
    PUBLIC_SERVICE,
    BUSINESS_PRIV,
    BUSINESS_GOV
}
