/*
 * Pages coupon redemption history into a list, one row per item, with the coupon code as the title
 * and the redemption date as the subtitle. The date format depends on the screen density passed
 * in. Rows are matched by coupon code and redrawn when an item differs by equality.
 */
package app.redemption

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.list.HeaderBinding
import app.ui.formatDateTime
import app.ui.formatDateTimeWithoutYear
import coupon.model.CouponUsageHistoryItem
import androidx.paging.PagingDataAdapter
import java.util.Date

class RedemptionAdapter(
    private val context: Context,
    private val screenDensity: Float
) : PagingDataAdapter<CouponUsageHistoryItem, RedemptionAdapter.RedemptionViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RedemptionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = HeaderBinding.inflate(inflater, parent, false)
        return RedemptionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RedemptionViewHolder, position: Int) {
        // Assumes a loaded item at every bound position; a null placeholder would throw here.
        val item = getItem(position)!!
        holder.bind(item)
    }

    inner class RedemptionViewHolder(
        private val binding: HeaderBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * A density of 1.5 or less gets the yearless date, so 1.5 drops the year and 2.0 keeps it.
         */
        fun bind(item: CouponUsageHistoryItem) {
            val redemptionDate: Date = item.redemptionDate.time
            // Low-density screens get the shorter date format
            val text = if (screenDensity <= 1.5f) {
                redemptionDate.formatDateTimeWithoutYear()
            } else {
                redemptionDate.formatDateTime()
            }
            binding.subtitleText.text = text
            binding.titleText.text = item.couponCode

        }
    }


    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CouponUsageHistoryItem>() {
            // Rows with the same coupon code count as the same item, so a change to one animates
            // in place instead of being removed and re-inserted.
            override fun areItemsTheSame(oldItem: CouponUsageHistoryItem, newItem: CouponUsageHistoryItem) =
                oldItem.couponCode == newItem.couponCode

            // Compares with the item class's equals, so any change it sees triggers a rebind.
            override fun areContentsTheSame(oldItem: CouponUsageHistoryItem, newItem: CouponUsageHistoryItem) =
                oldItem == newItem
        }
    }
}
