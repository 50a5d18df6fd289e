/*
 * Registers a text-change callback on an EditText that calls the listener with the new text on
 * each change.
 */
package app.form

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

fun EditText.addOnTextChanged(listener: (text: CharSequence) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        // Only this callback forwards, and it passes the whole current text rather than the
        // changed range. Each call to addOnTextChanged adds another watcher, and none is removed
        // here.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            listener(s)
        }

        override fun afterTextChanged(s: Editable) {
        }
    })
}
