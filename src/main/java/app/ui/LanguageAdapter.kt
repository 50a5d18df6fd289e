/*
 * Lists every Language constant in declaration order as a row showing its localized name, and
 * passes the tapped row's language tag to onLanguageSelected. Each getView inflates a new row,
 * ignoring convertView, and stores its TextView in the shared languageName field before filling
 * it, so the field holds only the latest row's label.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

class LanguageAdapter(
    private val context: Context,
    private val onLanguageSelected: (languageTag: String) -> Unit
) : BaseAdapter() {
    private val languages: Array<Language> = Language.values()

    override fun getCount(): Int = languages.size
    override fun getItem(position: Int): Language = languages[position]
    /**
     * Ids come from the enum constant's hash code, not from its position.
     */
    override fun getItemId(position: Int): Long = languages[position].hashCode().toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val language = languages[position]
        val languageView = LayoutInflater.from(context).inflate(R.layout.item_language, parent, false).apply {
            this@LanguageAdapter.languageName = findViewById(R.id.languageName)
        }
        languageName.text = context.getString(language.languageName)
        languageView.setOnClickListener { selectLanguage(language, it) }
        return languageView
    }

    private lateinit var languageName: TextView

    private fun selectLanguage(language: Language, view: View) {
        onLanguageSelected(language.languageTag)
    }
}
