package app.navigation3

/** The name that the events module gives the router's wallet navigator. */
typealias WalletModuleNavigator = WalletNavigator
