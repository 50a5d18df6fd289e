/*
 * Shared on/off flag kept in a companion object, off until setEnabled(true) runs.
 */
package app.maps

class DebugFlags {
    companion object {
        private var enabled = false

        fun isEnabled() = enabled
        fun setEnabled(flag: Boolean) {
            enabled = flag
        }
    }
}
