package app.ui

/**
 * For a screen whose data needs a signed-in user: shows the login overlay, whose button runs
 * [action] (typically leaving the screen for the login).
 */
fun BaseFragment.runWhenAuthenticated(action: () -> Unit) = showLoginMessageView(action)
