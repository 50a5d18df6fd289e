package app.common.util

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.obrevik.selrora.widget.presentation.SelroRaWidgetProvider

object WidgetUpdater {

    fun updateSelroRaWidgets(context: Context) = with(context) {
        val appWidgetManager = AppWidgetManager.getInstance(this)
        val appWidgetIds = appWidgetManager
            .getAppWidgetIds(ComponentName(this, SelroRaWidgetProvider::class.java))

        // The ids go under a custom extra key, so the provider must read "selrora_widget_ids",
        // not the standard widget ids extra.
        val intent = Intent()
            .setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
            .putExtra("selrora_widget_ids", appWidgetIds)
        sendBroadcast(intent)
    }
}
