package app.menu4

/**
 * Keeps track of the app's navigation state.
 *
 * Remembers:
 * - If the app's language was changed.
 * - Which menu group was selected last.
 */
object NavigationState {
    /**
     * Whether the app language has been changed.
     */
    private var languageChanged: Boolean = false

    /**
     * The last selected menu group ID.
     */
    private var lastSelectedMenuGroup: Int? = null

    /**
     * Saves the navigation state.
     *
     * @param languageChanged indicates if the app language has changed
     * @param lastSelectedMenuGroup the last selected menu group ID
     */
    @JvmStatic
    fun save(languageChanged: Boolean, lastSelectedMenuGroup: Int?) {
        // State lives in a process-wide object, so it survives screen recreation but not process
        // death.
        this.languageChanged = languageChanged
        this.lastSelectedMenuGroup = lastSelectedMenuGroup
    }

    /**
     * Resets the navigation state.
     */
    @JvmStatic
    fun reset() {
        // Restores the same values the fields start with.
        languageChanged = false
        lastSelectedMenuGroup = null
    }

    /**
     * Returns whether the language was changed.
     */
    fun isLanguageChanged() = languageChanged

    /**
     * Returns the last selected menu group ID.
     */
    fun getLastSelectedMenuGroup() = lastSelectedMenuGroup
}
