/*
 * Declares the stop-card flow steps, with a plain and a Replace variant of the details step.
 */
package app.navigation3

interface StopCardNavigator {
    fun step2StopCardDetails()
    fun step2StopCardDetailsReplace()
    fun step2StopCompleted()
    fun connect()
}
