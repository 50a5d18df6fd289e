/*
 * Displays transaction history records in a RecyclerView, one TitleRowBinding row per record.
 * Assigning items replaces the whole list and rebinds every row. Each row shows the formatted
 * creation time and the used amount, styled as negative or positive by its sign.
 */
package ui.history

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.card.TransactionHistoryItem as TransactionRecord
import app.ui.formatDateTime
import app.ui.getColorCompat
import app.ui.getDrawableCompat
import app.ui.binding9.TitleRowBinding
import cardhistory.res.CardColors
import app.card.CardIcons
import cardhistory.res.HistoryStrings
import kotlin.math.abs

class HistoryAdapter :
    RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder>() {

    var items: List<TransactionRecord> = mutableListOf()
        /**
         * Any assignment redraws all rows without per-item diffing, even when the new list equals
         * the old one.
         */
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        HistoryViewHolder(
            TitleRowBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        // The position always comes from the current items list, whose size getItemCount reports.
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    inner class HistoryViewHolder(
        private val binding: TitleRowBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: TransactionRecord) = with(binding) {
            secondaryLabel.text = item.createdAt.time.formatDateTime()
            with(primaryLabel) {
                when {
                    // Only strictly negative amounts take the negative styling. The label shows
                    // the absolute value, so -5 is formatted as 5 with the negative color and
                    // background.
                    item.usedAmount < 0 -> {
                        text = context.getString(HistoryStrings.negativeLabel, abs(item.usedAmount))
                        setTextColor(context.getColorCompat(CardColors.negative))
                        background = context.getDrawableCompat(CardIcons.negative)
                    }
                    else -> {
                        // Zero and positive amounts land here, so 0 is styled as positive.
                        text = context.getString(HistoryStrings.positiveLabel, abs(item.usedAmount))
                        setTextColor(context.getColorCompat(CardColors.positive))
                        background = context.getDrawableCompat(CardIcons.positive)
                    }
                }
            }
        }
    }
}
