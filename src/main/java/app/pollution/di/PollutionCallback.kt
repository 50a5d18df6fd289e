/*
 * Declares one callback that receives a PollutionFragment instance.
 */
package app.pollution.di

import app.pollution.ui.PollutionFragment

interface PollutionCallback {

    fun onPollutionReceived(fragment: PollutionFragment)
}
