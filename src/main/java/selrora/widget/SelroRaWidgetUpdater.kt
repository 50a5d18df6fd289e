package selrora.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.RemoteViews
import com.obrevik.budapest13.R
import com.obrevik.selrora.widget.presentation.SelroRaWidgetProvider.WidgetState

/** Draws the loyalty card home-screen widget for one state; a tap opens the app. */
object SelroRaWidgetUpdater {
    fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, state: WidgetState) {
        val views = RemoteViews(context.packageName, R.layout.selrora_widget)
        when (state) {
            is WidgetState.SelroRaWidgetInfoLoaded -> {
                views.setTextViewText(R.id.selroraWidgetName, state.selroRaWidgetInfo.nameOnCard.orEmpty())
                views.setTextViewText(R.id.selroraWidgetNumber, state.selroRaWidgetInfo.cardNumber.orEmpty())
            }
            WidgetState.Unavailable -> {
                views.setTextViewText(R.id.selroraWidgetName, context.getString(R.string.selroRaWidgetUnavailable))
                views.setTextViewText(R.id.selroraWidgetNumber, "")
            }
            WidgetState.Idle -> {
                views.setTextViewText(R.id.selroraWidgetName, context.getString(R.string.selroRaWalletNoCard))
                views.setTextViewText(R.id.selroraWidgetNumber, "")
            }
        }
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
            views.setOnClickPendingIntent(
                R.id.selroraWidgetName,
                PendingIntent.getActivity(context, appWidgetId, it, PendingIntent.FLAG_IMMUTABLE)
            )
        }
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }
}
