package app.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import com.bumptech.glide.Glide
import com.obrevik.teldetec.widget.presentation.TeldeTecWidgetProvider
import app.billing2.WidgetProduct
import com.bumptech.glide.request.target.AppWidgetTarget as AppWidgetImageTarget
import productowner.contract.OwnerLayout
import productowner.contract.OwnerTag
import productview.formatValidity

/**
 * Encapsulates all RemoteViews rendering logic for the ticket widget.
 *
 * Takes a [TeldeTecWidgetProvider.WidgetState] and renders the appropriate layout onto the
 * [RemoteViews] instance, then calls [AppWidgetManager.updateAppWidget].
 *
 * Uses Glide for logo and pictogram loading into widget image targets.
 */
object TicketWidgetRenderer {

    /**
     * Builds a broadcast [PendingIntent] for the given deep-link [action].
     * When [purchaseId] is provided, it is included as the "widgetPayload" extra.
     */
    private fun buildPendingIntent(
        context: Context,
        action: String,
        purchaseId: String? = null
    ): PendingIntent {
        // All three actions target this provider class, so the broadcast is delivered back to it
        // and dispatched by action string.
        val intent = Intent(context, TeldeTecWidgetProvider::class.java).apply {
            setAction(action)

            if (purchaseId != null) {
                putExtra("widgetPayload", purchaseId)
            }
        }

        // Request code is always 0, so intents differ only by action and extras;
        // FLAG_UPDATE_CURRENT makes a later call for the same action overwrite the extras of the
        // earlier PendingIntent.
        return PendingIntent.getBroadcast(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Resets all dynamic views to their default hidden/visible states.
     */
    private fun resetVisibility(views: RemoteViews) {
        // Every render starts from this baseline so that views shown for a previous state never
        // leak into the next one.
        views.setViewVisibility(OwnerTag.loadingView, View.VISIBLE)
        views.setViewVisibility(OwnerTag.logoImage, View.GONE)
        views.setViewVisibility(OwnerTag.pictogramImage, View.GONE)
        views.setViewVisibility(OwnerTag.productName, View.GONE)
        views.setViewVisibility(OwnerTag.validityContainer, View.GONE)
        views.setViewVisibility(OwnerTag.scannerButton, View.GONE)
        views.setViewVisibility(OwnerTag.metroStationsButton, View.GONE)
        views.setViewVisibility(OwnerTag.setupMessage, View.GONE)
    }

    /**
     * Binds a valid ticket: logo, pictogram, validity period, and navigation PendingIntents.
     * Images are loaded with Glide into widget image targets.
     */
    private fun bindTicket(
        context: Context,
        views: RemoteViews,
        product: WidgetProduct,
        appWidgetId: Int
    ) {
        // ── Root press → open ticket list ───────────────────────────────
        val rootIntent = buildPendingIntent(context, "nmfr_ticket_list", product.purchaseId)
        // The root click carries the purchase id so the list can open on this ticket.
        views.setOnClickPendingIntent(OwnerTag.widgetRoot, rootIntent)

        // ── Show ticket content, hide loading view ──────────────────────
        views.setViewVisibility(OwnerTag.loadingView, View.GONE)
        views.setViewVisibility(OwnerTag.productName, View.VISIBLE)
        views.setTextViewText(OwnerTag.productName, product.productName)

        // ── Logo → load via Glide into a widget image target ────────────
        val logoUrl = product.logoUrl
        // With no logo URL the logo stays hidden from the reset.
        if (logoUrl != null) {
            try {
                // The target pushes the bitmap into these RemoteViews for this widget id when
                // loading finishes, after updateAppWidget has already run.
                val logoTarget = AppWidgetImageTarget(context, OwnerTag.logoImage, views, appWidgetId)
                Glide.with(context.applicationContext)
                    .asBitmap()
                    .load(logoUrl)
                    .into(logoTarget)
                // Made visible before the image arrives; the catch only covers exceptions thrown
                // while starting the load, not a failed asynchronous load.
                views.setViewVisibility(OwnerTag.logoImage, View.VISIBLE)
            } catch (e: Exception) {
                // Keep hidden on failure
                views.setViewVisibility(OwnerTag.logoImage, View.GONE)
            }
        }

        // ── Pictogram → load via Glide into a widget image target ───────
        val pictogramUrl = product.pictogramUrl
        // Same pattern as the logo; a null URL leaves the pictogram hidden.
        if (pictogramUrl != null) {
            try {
                val pictogramTarget = AppWidgetImageTarget(context, OwnerTag.pictogramImage, views, appWidgetId)
                Glide.with(context.applicationContext)
                    .asBitmap()
                    .load(pictogramUrl)
                    .centerInside()
                    .into(pictogramTarget)
                views.setViewVisibility(OwnerTag.pictogramImage, View.VISIBLE)
            } catch (e: Exception) {
                views.setViewVisibility(OwnerTag.pictogramImage, View.GONE)
            }
        }

        // ── Validity period ─────────────────────────────────────────────
        val validityEnd = product.validityEnd
        // Without an end date the validity container stays hidden and its text is never set.
        if (validityEnd != null) {
            views.setViewVisibility(OwnerTag.validityContainer, View.VISIBLE)

            val validityText = formatValidity(
                context = context,
                validityEnd = validityEnd,
                productStatus = product.productStatus,
                isQuantityBased = product.isQuantityBased,
                validityEndType = product.validityEndType
            )

            views.setTextViewText(
                OwnerTag.validityText,

                validityText
            )
        }

        // ── Scanner button ──────────────────────────────────────────────
        val scannerIntent = buildPendingIntent(context, "nmfr_ticket_validation_scanner", product.purchaseId)
        // The scanner button is shown for every loaded ticket, unlike the metro button.
        views.setViewVisibility(OwnerTag.scannerButton, View.VISIBLE)
        views.setOnClickPendingIntent(OwnerTag.scannerButton, scannerIntent)

        // ── Metro stations button (conditional) ─────────────────────────
        if (product.isMetroStationsOptionEnabled) {
            val metroIntent =
                buildPendingIntent(context, "nmfr_ticket_metro_stations", product.purchaseId)
            views.setViewVisibility(OwnerTag.metroStationsButton, View.VISIBLE)
            views.setOnClickPendingIntent(OwnerTag.metroStationsButton, metroIntent)
        }
    }

    /**
     * Binds the setup state: shows the setup message and sets the root-press PendingIntent.
     */
    private fun bindSetupState(context: Context, views: RemoteViews) {
        // No purchase id here, so the setup intent carries no widgetPayload extra.
        val rootIntent = buildPendingIntent(context, "nmfr_ticket_widget_setup")
        views.setOnClickPendingIntent(OwnerTag.widgetRoot, rootIntent)

        views.setViewVisibility(OwnerTag.loadingView, View.GONE)
        views.setViewVisibility(OwnerTag.setupMessage, View.VISIBLE)
    }

    /**
     * Renders the given [uiModel] onto a fresh [RemoteViews] instance
     * and calls [AppWidgetManager.updateAppWidget].
     */
    fun updateWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        uiModel: TeldeTecWidgetProvider.WidgetState
    ) {
        // A fresh RemoteViews per update, so no click handlers or text survive from an earlier
        // render.
        val views = RemoteViews(context.packageName, OwnerLayout.ticketWidget)

        resetVisibility(views)

        // Every state other than Loaded, including loading and errors, falls back to the setup
        // view.
        if (uiModel is TeldeTecWidgetProvider.WidgetState.Loaded) {
            bindTicket(context, views, uiModel.product, appWidgetId)
        } else {
            bindSetupState(context, views)
        }

        // Replaces the widget's whole view tree; image targets update it again later.
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }
}
