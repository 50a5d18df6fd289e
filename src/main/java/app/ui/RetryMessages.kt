package app.ui

/**
 * Shows the overlay with its button, which runs the given action (retry, log in again).
 */
fun BaseFragment.showRetry(action: () -> Unit) = showLoginMessageView(action)

/**
 * Shows an error text in a snackbar.
 */
fun BaseFragment.showErrorMessage(message: String) = showSnackbar(message)
