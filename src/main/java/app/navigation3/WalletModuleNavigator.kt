package app.navigation3

/** The name that the events module gives the wallet tab's navigator. */
typealias WalletModuleNavigator = wallet.WalletNavigator
