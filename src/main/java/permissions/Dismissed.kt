package permissions

/**
 * [permissions] were dismissed at runtime and won't be asked again.
 */
object Dismissed : PermissionResult()
