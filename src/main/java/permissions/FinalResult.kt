/*
 * Parent of Granted and AlreadyGranted, the outcomes where every permission holds.
 */
package permissions

sealed class FinalResult : PermissionResult()
