/*
 * Counts down from countDownStart milliseconds in one-second ticks, writing each remaining time as
 * minutes and seconds into the given TextView and invoking the optional callback on finish.
 */
package productview

import android.os.CountDownTimer
import android.widget.TextView
import app.ui.formatTimeMinutesAndSeconds
import java.util.Date

class ExpirationCountDownTimer(
        countDownStart: Long,
        private val expirationTimeView: TextView,
        private val finishCallback: (() -> Unit)?
) : CountDownTimer(countDownStart, 1000) {
    override fun onFinish() {
        finishCallback?.invoke()
    }

    override fun onTick(millisUntilFinished: Long) {
        expirationTimeView.text = Date(millisUntilFinished).formatTimeMinutesAndSeconds()
    }
}
