/*
 * Home-screen widget receiver with three paths. Named action broadcasts open the app's main
 * activity, with the action passed as the navigation target. Update broadcasts carrying an id
 * array rerender those widgets, and anything else goes to the default AppWidgetProvider handling.
 * Rendering reads the stored product, keeps it only while one of its end dates lies in the future,
 * and hands a Loaded or Empty state to TicketWidgetRenderer for each id.
 */
package com.obrevik.teldetec.widget.presentation

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import app.billing2.WidgetProduct
import app.widget.TicketWidgetRenderer
import app.factory.SharedPrefsWidgetProductStorage
import app.factory.WidgetProductStorage
import java.util.Date

class TeldeTecWidgetProvider : AppWidgetProvider() {

    /**
     * Created on the first onUpdate; as an instance field, it lasts only as long as this receiver
     * object.
     */
    private var loader: WidgetProductStorage? = null

    private fun ensureLoader(context: Context) {
        if (loader == null) {
            loader = SharedPrefsWidgetProductStorage(context)
        }
    }

    sealed class WidgetState {
        data class Loaded(val product: WidgetProduct) : WidgetState()
        object Empty : WidgetState()
    }

    /**
     * Builds an explicit launcher intent for the main activity, wraps it in an immutable
     * PendingIntent and sends it at once. Request code 0 with FLAG_UPDATE_CURRENT means every call
     * reuses one PendingIntent and replaces its extras.
     */
    private fun launchMainActivity(context: Context, navigationTarget: String, payload: String?) {
        val intent = Intent(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_LAUNCHER)
            putExtra("widgetNavigationTarget", navigationTarget)
            // The payload extra is left out when payload is null.
            payload?.let { putExtra("widgetPayload", it) }
            component = ComponentName(context.packageName, "com.obrevik.smartcity.ui.MainActivity")
        }
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, flags)
        pendingIntent.send()
    }

    override fun onReceive(context: Context?, intent: Intent) {
        when (intent.action) {
            "nmfr_ticket_list",
            "nmfr_ticket_validation_scanner",
            "nmfr_ticket_metro_stations",
            "nmfr_ticket_widget_setup" -> {
                val payload = intent.extras?.getString("widgetPayload")
                // The matched action string becomes the navigation target; context is asserted
                // non-null here.
                launchMainActivity(context!!, intent.action!!, payload)
            }
            else -> {
                // Update request carrying the widget ids, as sent by WidgetUpdater
                if (intent.hasExtra("nmfr_ticket_widget_ids")) {
                    // If the extra is present but not an int array, handling ends without any
                    // update.
                    val ids = intent.extras?.getIntArray("nmfr_ticket_widget_ids") ?: return
                    // Rendering is skipped when context is null.
                    context?.let { onUpdate(it, AppWidgetManager.getInstance(it), ids) }
                } else {
                    // Standard widget broadcasts, including system updates without this extra, go
                    // through the base class, which dispatches to onUpdate.
                    super.onReceive(context, intent)
                }
            }
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
    ) {
        ensureLoader(context)

        // getOrNull turns an absent result into null, and the widget then shows Empty.
        val product = loader?.getWidgetProduct()?.getOrNull()
        val state: WidgetState = when {
            product != null -> {
                val now = Date()
                // Valid if either end date is after now; a null validityEnd leaves only
                // usabilityEnd to decide. For example, validityEnd yesterday and usabilityEnd
                // tomorrow gives Loaded.
                val isValid = product.validityEnd?.after(now) == true || product.usabilityEnd.after(now)
                if (isValid) WidgetState.Loaded(product) else WidgetState.Empty
            }
            else -> WidgetState.Empty
        }

        // Every id gets the same state.
        for (appWidgetId in appWidgetIds) {
            TicketWidgetRenderer.updateWidget(context, appWidgetManager, appWidgetId, state)
        }
    }
}
