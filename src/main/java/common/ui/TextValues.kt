package common.ui

import android.widget.TextView

/** The text, or null when it is empty or only blanks. */
fun String.nullIfBlank(): String? = ifBlank { null }

/** The view's text, or null when it is empty or only blanks. */
fun TextView.textOrNull(): String? = text?.toString()?.nullIfBlank()
