/*
 * Draws home-screen widgets from stored widget info, falling back to states that depend on whether
 * a stored card exists. onReceive sends a broadcast that carries its own id array straight into
 * onUpdate. onUpdate creates the preference-backed sources on first use, reads both, picks one
 * WidgetState and hands it to SelroRaWidgetUpdater for every requested id.
 */
package com.obrevik.selrora.widget.presentation

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import option.None
import option.Some
import app.model.SelroRaWidgetInfo
import app.sshstorage.CardStore
import app.sshstorage.SshCardPreferences
import app.sshstorage.SshWidgetPreferences
import app.sshstorage.WidgetStore
import selrora.widget.SelroRaWidgetUpdater

class SelroRaWidgetProvider : AppWidgetProvider() {

    private var primaryInfoSource: WidgetStore? = null
    private var secondaryInfoSource: CardStore? = null

    /**
     * Each source is created only while its field is null, so later calls on the same instance
     * reuse it.
     */
    private fun initSources(context: Context) {
        if (primaryInfoSource == null)
            primaryInfoSource =
                SshWidgetPreferences(context)
        if (secondaryInfoSource == null) secondaryInfoSource = SshCardPreferences(context)
    }

    /**
     * A broadcast holding "selrora_widget_ids" refreshes just those ids; any other broadcast
     * goes to the normal provider handling.
     */
    override fun onReceive(context: Context?, intent: Intent) {
        if (intent.hasExtra("selrora_widget_ids")) {
            // If the extras are missing, the value is not an int array, or context is null,
            // nothing is updated and the broadcast is not passed to the superclass either.
            intent.extras?.getIntArray("selrora_widget_ids")?.let { appWidgetIds ->
                context?.let {
                    onUpdate(
                        it,
                        AppWidgetManager.getInstance(context),
                        appWidgetIds
                    )
                }
            }
        } else {
            super.onReceive(context, intent)
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        initSources(context)

        // A missing source counts as None, so it never becomes Some and the state falls through.
        val primarySource = primaryInfoSource?.getWidgetInfo() ?: None
        val secondarySource = secondaryInfoSource?.getCard() ?: None

        // Widget info takes precedence over the card: info None with card Some gives Unavailable,
        // and both None gives Idle.
        val state = when {
            primarySource is Some -> WidgetState.SelroRaWidgetInfoLoaded(primarySource.value)
            secondarySource is Some -> WidgetState.Unavailable
            else -> WidgetState.Idle
        }
        for (appWidgetId in appWidgetIds) {
            SelroRaWidgetUpdater.updateWidget(context, appWidgetManager, appWidgetId, state)
        }
    }

    sealed class WidgetState {
        object Idle : WidgetState()
        object Unavailable : WidgetState()
        data class SelroRaWidgetInfoLoaded(val selroRaWidgetInfo: SelroRaWidgetInfo) : WidgetState()
    }
}
