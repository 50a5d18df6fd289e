package styles

import com.obrevik.budapest13.R

/** Theme of the card service's date picker dialog. */
object DatePickerTheme {
    val dialogTheme = R.style.SelroRaDatePickerTheme
}
