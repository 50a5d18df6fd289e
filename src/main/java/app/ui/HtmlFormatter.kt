package app.ui

import android.text.Html
import android.text.SpannableStringBuilder

object HtmlFormatter {
    /**
     * Converts an HTML string to styled text.
     *
     * @param htmlString The raw HTML string to be converted.
     * @return The styled text ready for display.
     */
    @JvmStatic
    fun formatHtml(htmlString: String): CharSequence {
        // The cast assumes fromHtml returns a SpannableStringBuilder; a different Spanned type
        // would throw here.
        return Html.fromHtml(htmlString, Html.FROM_HTML_MODE_LEGACY) as SpannableStringBuilder
    }
}
