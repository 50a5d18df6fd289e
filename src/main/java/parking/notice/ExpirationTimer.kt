/*
 * Counts down to parking expiry, writing the remaining minutes and seconds into a text view every
 * second. On finish it shows an expiry dialog whose OK button runs the callback.
 */
package parking.notice

import android.content.Context
import android.content.DialogInterface
import android.os.CountDownTimer
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.ui.formatTimeMinutesAndSeconds
import common.R as CommonR
import java.util.Date
import galbenix.R

class ExpirationTimer(
    countDown: Long,
    private val expirationTextView: TextView,
    private val context: Context,
    private val callback: () -> Unit
) : CountDownTimer(countDown, 1000) {

    override fun onFinish() {
        AlertDialog.Builder(context)
            .setMessage(context.getString(R.string.parking_expired))
            .setPositiveButton(CommonR.string.ok, ::onExpiredConfirm)
            .show()
    }

    override fun onTick(remaining: Long) {
        // The remaining milliseconds become a Date offset from the epoch, so 90,000 ms is a moment
        // 90 seconds in, whose UTC minute and second are 1 and 30.
        expirationTextView.text = Date(remaining).formatTimeMinutesAndSeconds()
    }

    private fun onExpiredConfirm(dialog: DialogInterface, which: Int) {
        // The callback runs only when OK is pressed, not when the countdown reaches zero.
        callback()
    }
}
