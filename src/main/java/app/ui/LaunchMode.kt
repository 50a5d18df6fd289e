/*
 * Lists the two launch modes a caller can tell apart: default and shortcut.
 */
package app.ui

enum class LaunchMode {
    DEFAULT,
    SHORTCUT
}
