package app.ui

/**
 * Represents an entity that has an enabled state.
 */
interface Toggleable {
    /**
     * Whether this component is enabled.
     */
    val isEnabled: Boolean
}
