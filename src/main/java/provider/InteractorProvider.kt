/*
 * Exposes an EventsWidgetSpec instance under the property name interactor.
 */
package provider

import app.widget2.EventsWidgetSpec

interface InteractorProvider {
    val interactor: EventsWidgetSpec
}
