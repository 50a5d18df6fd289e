package app.browser

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckedTextView
import android.widget.Filter
import app.data.model.EventBrowserDropdownItem

/**
 * Dropdown rows of the event browser form: the item name with its event count, checked when the
 * item is selected. Typing never filters the list, so every item stays on offer.
 */
class BrowserDropdownAdapter(context: Context) :
    ArrayAdapter<EventBrowserDropdownItem<*>>(context, android.R.layout.simple_list_item_multiple_choice) {

    fun setItems(items: List<EventBrowserDropdownItem<*>>) {
        setNotifyOnChange(false)
        clear()
        addAll(items)
        notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent) as CheckedTextView
        val item = getItem(position)!!
        view.text = "${item.name} (${item.eventCount})"
        view.isChecked = item.isSelected
        return view
    }

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?) = FilterResults()

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) = notifyDataSetChanged()

        override fun convertResultToString(resultValue: Any?) =
            (resultValue as? EventBrowserDropdownItem<*>)?.name ?: ""
    }
}
