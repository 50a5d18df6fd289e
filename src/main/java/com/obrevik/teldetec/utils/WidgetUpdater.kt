package com.obrevik.teldetec.utils

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.annotation.Keep
import com.obrevik.teldetec.widget.presentation.TeldeTecWidgetProvider

@Keep
object WidgetUpdater {
    /**
     * Returns true only when at least one widget of this provider is placed; the broadcast is sent
     * either way.
     */
    fun update(context: Context): Boolean {
        val manager = AppWidgetManager.getInstance(context)
        val ids =
            manager.getAppWidgetIds(
                ComponentName(context, TeldeTecWidgetProvider::class.java),
            )
        val intent =
            Intent(context, TeldeTecWidgetProvider::class.java).apply {
                action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                // TeldeTecWidgetProvider.onReceive looks for this exact extra key to treat the
                // broadcast as its own update request.
                putExtra("nmfr_ticket_widget_ids", ids)
            }
        // The intent names the provider component, so it is delivered directly to that receiver.
        context.sendBroadcast(intent)
        return ids != null && ids.isNotEmpty()
    }
}
