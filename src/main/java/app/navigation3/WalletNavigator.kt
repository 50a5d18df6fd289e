package app.navigation3

/**
 * The wallet module's navigator, as the router builds it (RouterDispatcherWalletModuleNavigator).
 */
interface WalletNavigator
