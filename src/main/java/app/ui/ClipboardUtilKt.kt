package app.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.widget.Toast

/**
 * Copies the given [value] to the clipboard using [ClipboardManager].
 * On Android 12L and below, displays a toast message to inform the user.
 *
 * @param value The text to copy to the clipboard.
 * @param label An optional label for the clipboard entry (useful for debugging or organization).
 * @param toastMessage A custom message to display when the copy is successful. If null, a default resource string is used.
 */
fun copyToClipboard(context: Context, value: String, label: String = "", toastMessage: String? = null) {
    // Throws ClassCastException only if the service is absent; the clipboard service is a standard
    // system service.
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val data = ClipData.newPlainText(label, value)
    clipboard.setPrimaryClip(data)
    // Android 13 and later show their own copy confirmation, so the toast is shown only up to 12L.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
        Toast.makeText(context, toastMessage ?: context.getText(R.string.copied), Toast.LENGTH_SHORT).show()
    }
}
