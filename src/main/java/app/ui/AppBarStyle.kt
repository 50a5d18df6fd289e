package app.ui

/**
 * Defines the visual style of the app bar for a particular screen or flow.
 */
enum class AppBarStyle {
    VISIBLE,
    /**
     * Layouts content behind the status bar and adds a top inset equal to the action bar height.
     */
    TRANSPARENT,
    FULLSCREEN
}
