/*
 * Lets a holder hand out the pollution feature's PollutionCallback component.
 */
package app.pollution

import app.pollution.di.PollutionCallback

interface PollutionComponentProvider {
    fun getComponent(): PollutionCallback
}
