/*
 * Turns the text between the first "[" and the first "]" of a TextView into a tappable span in the
 * link color and strips the brackets; text lacking either bracket is left unchanged.
 */
package app.ui

import android.content.Context
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

fun setClickableLink(context: Context, textView: TextView, onLinkClick: (() -> Unit)?) {
    val str = textView.text.toString()
    val startIndex = str.indexOf("[")
    var endIndex = str.indexOf("]")

    if (startIndex > -1 && endIndex > -1) {
        val clickable: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Drops pending input events on the widget so the tap is not also handled as a
                // regular click or long press.
                widget.cancelPendingInputEvents()
                onLinkClick?.invoke()
                widget.invalidate()
            }

            override fun updateDrawState(drawState: TextPaint) {
                super.updateDrawState(drawState)
                drawState.isUnderlineText = false
                drawState.isFakeBoldText = false
                drawState.color = context.getColorCompat(R.color.link)
            }
        }
        val spannableString = SpannableString(str.replace("[", "").replace("]", ""))
        // Removing "[" shifts the end back by one: in "Read [terms]" start is 5 and "]" is at 11,
        // so the span 5 to 10 covers "terms"; this expects a single pair with "[" first.
        spannableString.setSpan(clickable, startIndex, --endIndex, 0)
        textView.text = spannableString
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
}
