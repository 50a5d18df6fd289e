package formatting

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Keeps a Hungarian tax number in its 12345678-1-12 shape while typing: digits only, with the
 * dashes put in after the 8th and 9th digit.
 */
class TaxIdTextWatcher(private val editText: EditText) : TextWatcher {
    private var formatting = false

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable) {
        if (formatting) return
        val digits = s.filter { it.isDigit() }.take(11)
        val formatted = buildString {
            digits.forEachIndexed { index, c ->
                if (index == 8 || index == 9) append('-')
                append(c)
            }
        }
        if (formatted != s.toString()) {
            formatting = true
            s.replace(0, s.length, formatted)
            formatting = false
            editText.setSelection(editText.text?.length ?: 0)
        }
    }
}
