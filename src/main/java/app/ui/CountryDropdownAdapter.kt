/*
 * Shows a list of countries as dropdown rows, each displaying the country's display name. A row's
 * view binding is inflated once per new row. It is then kept on the view's tag, so recycled rows
 * skip inflation. Items are read from the same list that is passed to the ArrayAdapter.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import databinding.ItemCountryDropdownBinding

class CountryDropdownAdapter(context: Context, private val countryList: ArrayList<CountryList.Country>) :
    ArrayAdapter<CountryList.Country>(context, R.layout.item_country_dropdown, countryList) {

    class CountryDropdownItemViewHolder(val binding: ItemCountryDropdownBinding) {
        val root: View = binding.root
    }

    override fun getItem(position: Int): CountryList.Country = countryList[position]

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val country = getItem(position)

        val holder: CountryDropdownItemViewHolder
        val view: View
        if (convertView == null) {
            val binding = ItemCountryDropdownBinding.inflate(LayoutInflater.from(parent.context))
            holder = CountryDropdownItemViewHolder(binding)
            // Storing the holder as the tag lets the else branch recover it from a recycled view
            // instead of inflating again.
            holder.root.tag = holder
            view = holder.root
        } else {
            holder = convertView.tag as CountryDropdownItemViewHolder
            view = convertView
        }

        holder.binding.countryName.text = country.displayName

        return view
    }

}
