package permissions

/**
 * All [permissions] were denied at runtime.
 */
object Denied : PermissionResult()
