/*
 * Declares the three accessors a dependency graph must implement to hand out the result listener,
 * interactor listener and reporting callback.
 */
package hw

import app.interactor.InteractorListener
import app.interactors.ResultListener
import app.reporting.di.ReportingCallback

interface ReportComponent {
    fun resultListener(): ResultListener
    fun interactorListener(): InteractorListener
    fun reportingCallback(): ReportingCallback
}
