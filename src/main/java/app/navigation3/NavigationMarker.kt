/*
 * Declares an empty marker interface, so types that implement it gain no members.
 */
package app.navigation3

interface NavigationMarker
