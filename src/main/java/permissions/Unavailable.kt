package permissions

/**
 * The permission request is unavailable due to the hosting fragment being detached from the
 * fragment manager.
 */
object Unavailable : PermissionResult()
