/*
 * Wallet item type: key itemTypeName, name supplier, optional enroll action.
 */
package app.ui

data class WalletItemType(
    val itemTypeName: String,
    val name : () -> String,
    val enroll : (() -> Unit)?,
)
