/*
 * Picks a pair of color resource ids for a ticket, cycling through ten numbered variants by event
 * index.
 */
package app.tickets.util

import android.content.Context

object TicketColors {
internal fun getTicketColors(context: Context, eventIndex: Int): Pair<Int, Int> {
    // For example, index 23 gives suffix 3. A negative index gives a negative suffix, and
    // getIdentifier returns 0 for names it cannot find.
    val colorPrefix = eventIndex % 10

    val ticketBackgroundId = context.resources
        .getIdentifier("ticketBackground${colorPrefix}", "color", context.packageName)
    val ticketDetailValueText = context.resources
        .getIdentifier("ticketDetailValueText${colorPrefix}", "color", context.packageName)

    return Pair(ticketBackgroundId, ticketDetailValueText)
}
}
