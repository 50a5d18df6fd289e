/*
 * Callback contract whose single method receives a StepDetailsFragment as its event.
 */
package app.di.model

import stepdetails.StepDetailsFragment

interface PushEventListener {

    fun onEvent(event: StepDetailsFragment)
}
