package permissions

/**
 * Some [permissions] were denied at runtime, and some where not.
 *
 * @param granted The permissions that were granted.
 * @param denied The permissions that were denied.
 */
class PartiallyGranted(val granted: List<String>, val denied: List<String>) : PermissionResult() {
    override fun toString(): String {
        return "PermissionsPartiallyGranted(granted=$granted, denied=$denied)"
    }

    /**
     * Equality is by value over both lists, so order in each list matters.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PartiallyGranted) return false

        if (granted != other.granted) return false
        if (denied != other.denied) return false

        return true
    }

    /**
     * Kept consistent with equals, combining both list hashes.
     */
    override fun hashCode(): Int {
        var result = granted.hashCode()
        result = 31 * result + denied.hashCode()
        return result
    }
}
