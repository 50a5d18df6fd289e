/*
 * Shows point-history entries in a RecyclerView, one card per HistoryItem with the partner name,
 * the formatted creation time and a points label. setItems swaps in a whole new list and redraws
 * every row, while each holder's bind picks the points text, colour and background by payment
 * method: COLLECTION gets the collected styling and any other method gets the used styling.
 */
package app.report.history

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.history.R
import app.model.HistoryItem
import app.model.PaymentMethod
import app.ui.binding8.LabelledCardBinding
import app.ui.formatDateTime
import app.ui.getColorCompat
import app.ui.getDrawableCompat

class StopCardHistoryAdapter : RecyclerView.Adapter<StopCardHistoryAdapter.HistoryItemViewHolder>() {

    /**
     * Starts empty, so no rows appear until setItems is called; the list is replaced as a whole,
     * never edited in place.
     */
    private var items = listOf<HistoryItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryItemViewHolder {
        val binding = LabelledCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return HistoryItemViewHolder(binding)
    }

    /**
     * notifyDataSetChanged rebinds all rows without working out which ones changed, which is why
     * that lint warning is suppressed.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(value: List<HistoryItem>) {
        items = value
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: HistoryItemViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int = items.size

    inner class HistoryItemViewHolder(val binding: LabelledCardBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: HistoryItem) {
            binding.apply {
                labelOne.text = item.partnerName
                labelThree.text = item.createdAt.time.formatDateTime()

                // Both branches set text, colour and background, so a recycled holder never keeps
                // styling from the other kind of entry.
                if (item.method == PaymentMethod.COLLECTION) {
                    labelTwo.text = labelTwo.context.getString(R.string.history_points_collected, item.points)
                    labelTwo.setTextColor(labelTwo.context.getColorCompat(R.color.points_collected))
                    labelTwo.background = labelTwo.context.getDrawableCompat(R.drawable.bg_points_collected)
                } else {
                    labelTwo.text = labelTwo.context.getString(R.string.history_points_used, item.points)
                    labelTwo.setTextColor(labelTwo.context.getColorCompat(R.color.points_used))
                    labelTwo.background = labelTwo.context.getDrawableCompat(R.drawable.bg_points_used)
                }
            }
        }
    }
}
