/*
 * Sealed root type for the outcomes that the permission request helpers return.
 */
package permissions

sealed class PermissionResult
