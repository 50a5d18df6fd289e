package app.ui

/** A list screen's failed load: the message in a snackbar. */
fun BaseFragment.showError(message: String) = showSnackbar(message)

/** A list screen with nothing to show for a signed-out user: the sign-in overlay, whose button runs [action]. */
fun BaseFragment.showEmptyStateWithAction(action: () -> Unit) = showLoginMessageView(action)
