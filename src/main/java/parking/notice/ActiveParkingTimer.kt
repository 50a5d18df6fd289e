/*
 * Shows a once-per-second countdown for the active parking in a text view, formatting the zone
 * text and remaining time into a string resource on each tick, and runs the callback when the
 * countdown ends.
 */
package parking.notice

import android.content.Context
import android.os.CountDownTimer
import android.widget.TextView
import app.ui.formatDuration
import galbenix.R

internal class ActiveParkingTimer(
    countDown: Long,
    private val activeParkingTextView: TextView,
    private val zoneText: String,
    private val context: Context,
    private val callback: () -> Unit
) : CountDownTimer(countDown, 1000) {

    override fun onTick(remaining: Long) {
        activeParkingTextView.text = context.getString(R.string.active_parking_remaining, zoneText, formatDuration(remaining))
    }

    override fun onFinish() {
        callback()
    }
}
