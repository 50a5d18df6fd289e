/*
 * Backs a dropdown of report categories, turning each ReportCategory into a row with an icon
 * looked up by name, a title in the configuration's language and a divider below it. getView
 * reuses a recycled row through a view holder kept in the row's tag, so a row is inflated only
 * when no convertView is offered, and bindCategory then refreshes the row's title and divider for
 * the new position.
 */
package app.report.category

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import permissions.getLanguage as language
import app.report.R
import app.report2.ReportCategory
import app.report2.getLocalizedTitleFor
import app.ui.binding2.TicketItemBinding
import app.ui.hide
import app.ui.show

class ReportCategoryDropdownAdapter(context: Context, private val reportCategories: ArrayList<ReportCategory>) :
    ArrayAdapter<ReportCategory>(context, R.layout.item_report_category_dropdown, reportCategories) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val reportCategory = reportCategories[position]

        val holder: ReportCategoryDropdownItemViewHolder =
            if (convertView == null) {
                val itemBinding = TicketItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ReportCategoryDropdownItemViewHolder(itemBinding).also {
                    // Storing the holder in the root's tag is what lets the else branch recover it
                    // from a recycled convertView; without it that cast would fail.
                    it.root.tag = it
                }
            } else {
                convertView.tag as ReportCategoryDropdownItemViewHolder
            }

        bindCategory(parent.context, holder.binding, reportCategory, position)

        return holder.root
    }

    private fun bindCategory(context: Context, binding: TicketItemBinding, category: ReportCategory, position: Int) {
        // getIdentifier returns 0 when no drawable carries this name, and then the icon view keeps
        // whatever image it already shows.
        val drawableId = context.resources.getIdentifier(category.iconName, "drawable", context.packageName)
        if (drawableId != 0) binding.iconView.setImageDrawable(ContextCompat.getDrawable(context, drawableId))
        binding.titleView.text =
            category.titles.getLocalizedTitleFor(context.resources.configuration.language())
        // The last category in the list has no divider below it
        if (position == reportCategories.size - 1) binding.divider.hide() else binding.divider.show()
    }

    /**
     * Reads the same list getView binds from, so the returned item always matches the row at that
     * position.
     */
    override fun getItem(position: Int): ReportCategory {
        return reportCategories[position]
    }

    class ReportCategoryDropdownItemViewHolder(val binding: TicketItemBinding) {
        val root: View = binding.root
    }
}
