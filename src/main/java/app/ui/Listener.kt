/*
 * Callback pair for a confirm or cancel choice.
 */
package app.ui

interface Listener {
    fun onConfirm()
    fun onCancel()
}
