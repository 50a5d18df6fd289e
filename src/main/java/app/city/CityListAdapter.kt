/*
 * Shows a RecyclerView list that mixes header rows and selectable city rows, and reports which
 * city the user taps. setItems replaces the whole list. getItemViewType maps each row to type 1 or
 * 2, and onCreateViewHolder uses that type to build the matching holder. onBindViewHolder then
 * binds by holder class. The chosen city is kept in selectedCityId, which all CityViewHolder
 * instances share: a click writes it and every bind reads it.
 */
package app.city

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.billing2.CityProductOwners
import app.binding.ImageTextBinding
import app.binding.TextLayoutBinding
import parking6.BaseRow
import parking6.RowType
import parking6.TitledRow

class CityListAdapter(
    private val context: Context,
    private val citySelectedListener: (CityProductOwners) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<BaseRow> = mutableListOf()
    /**
     * Compared against each city row's cityId on bind; null leaves every icon unselected.
     */
    var selectedCityId: String? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(value: List<BaseRow>) {
        items = value
        // Redraws every row, since no diff between the old and new list is computed.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            holder.bind(items[position])
        } else if (holder is CityViewHolder) {
            holder.bind(items[position], citySelectedListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every type other than 1 gets a city holder.
        val viewHolder = if (viewType == 1) {
            val binding = TextLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            HeaderViewHolder(binding)
        } else {
            val binding = ImageTextBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            CityViewHolder(binding)
        }
        return viewHolder
    }

    override fun getItemCount() = items.size

    // 1 = header row, 2 = city row
    override fun getItemViewType(position: Int) = when (items[position].rowType) {
        RowType.HEADER_ITEM -> 1
        else -> 2
    }

    inner class HeaderViewHolder(private val binding: TextLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: BaseRow) {
            // Throws ClassCastException if a header-typed row is not a TitledRow.
            item as TitledRow
            binding.labelText.text = item.title
        }
    }

    inner class CityViewHolder(private val binding: ImageTextBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: BaseRow, citySelectedListener: (CityProductOwners) -> Unit) {
            item as CityProductOwners
            binding.titleText.text = item.cityName
            // Shows only the first owner; an empty owner list sets null, leaving the subtitle
            // blank.
            binding.subtitleText.text = item.productOwners.firstOrNull()?.ownerName
            binding.contentLayout.setOnClickListener {
                // Marks this icon at once, before any rebind happens.
                binding.iconImage.isSelected = true
                selectedCityId = item.cityId
                citySelectedListener(item)
            }
            // Reset on every bind because holders are recycled, e.g. with selectedCityId "7" only
            // the row whose cityId is "7" shows as selected.
            binding.iconImage.isSelected = selectedCityId == item.cityId
        }
    }
}
