/*
 * Finds a ticket's background and detail-text color resource ids by name, cycling through ten
 * numbered variants.
 */
package app.melsalix

import android.content.Context

object TicketColors {
fun ticketColors(context: Context, eventIndex: Int): Pair<Int, Int> {
    // For example, index 23 uses suffix 3. getIdentifier returns 0 when no resource has that name.
    val colorIndex = eventIndex % 10
    return Pair(
        context.resources.getIdentifier(
            "ticketBackground$colorIndex",
            "color",
            context.packageName
        ), context.resources.getIdentifier(
            "ticketDetailValueText$colorIndex",
            "color",
            context.packageName
        )
    )
}
}
