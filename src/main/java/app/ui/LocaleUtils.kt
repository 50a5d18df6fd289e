/*
 * Manages the app-wide locale through AppCompatDelegate: reading it, switching it, finding its
 * country's index in Countries and showing a dialog for picking a language.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import countries.Countries
import java.util.Locale

fun setLanguage(languageTag: String, selectedLanguageIsDifferentThanCurrent: () -> Unit) {
    // The callback runs before setApplicationLocales, and CountryList is cleared only after the
    // switch; an unchanged tag does nothing.
    if (languageTag != getSelectedLocale().toLanguageTag()) {
        selectedLanguageIsDifferentThanCurrent.invoke()
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(languageTag))
        CountryList.clear()
    }
}

fun getSelectedLocale(): Locale {
    // With no app-specific locales set, get(0) is null and the system default is used.
    return AppCompatDelegate.getApplicationLocales().get(0) ?: Locale.getDefault()
}

fun getLanguageIndex(context: Context): Int {
    return Countries.indexOf(context, getSelectedLocale().country)
}

fun showLanguageDialog(context: Activity, onLanguageSelected: (languageTag: String) -> Unit): AlertDialog {
    val builder = AlertDialog.Builder(context, R.style.AlertDialogTheme)
    val inflater = context.layoutInflater
    val dialogLayout: View = inflater.inflate(R.layout.language_selector, null)
    builder.setView(dialogLayout)

    val dialog = builder.create()

    val listView = dialogLayout.findViewById<ListView>(R.id.languageList)
    listView?.let {
        // The adapter's callback forwards the tag and then dismisses the dialog, which is why the
        // dialog is created before the adapter; without a languageList view no adapter is set.
        it.adapter = LanguageAdapter(context) {
            onLanguageSelected.invoke(it)

            dialog.dismiss()
        }
    }

    dialog.show()
    return dialog
}
