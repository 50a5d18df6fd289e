package app.ui

import android.os.Bundle

interface Navigator {
    /**
     * Navigates to the target screen. The target screen is determined by the url.
     * @param url is the url of the target screen, containing possible query items.
     * @param data is a bundle with further parameters for the screen.
     */
    fun dispatch(url: String, data: Bundle? = null)

    /**
     * Returns a canonical form of the url.
     */
    fun normalizeUrl(url: String): String

    /**
     * requestCode is handed back with the result so the caller can tell which dispatch the result
     * belongs to.
     */
    fun dispatchForResult(url: String, data: Bundle?, requestCode: Int)

    /**
     * Resets the back stack and navigates to the target screen.
     * @param url is the url of the target screen, containing possible query items.
     * @param data is a bundle with further parameters for the screen.
     */
    fun resetStack(url: String, data: Bundle? = null)

    /**
     * Replaces the current screen instead of pushing a new one, so navigating back skips the
     * replaced screen.
     */
    fun replace(url: String, data: Bundle? = null)

    /**
     * Resets only the back stack of the current tab, unlike resetStack.
     */
    fun resetTabStack(url: String, data: Bundle? = null)

    /**
     * Navigates one step back in the stack.
     */
    fun navigateUp()

    /**
     * Navigates back until the screen with the given url is found at the top of the back stack.
     */
    fun backUntil(url: String, data: Bundle? = null)

    /**
     * Maps a url to its screen fragment.
     */
    fun resolveScreen(url: String): BaseAppBarFragment

    /**
     * Clears the back stack.
     */
    fun clearBackStack()
}
