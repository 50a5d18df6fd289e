/*
 * Shows the title of each ReadableCouponListItem in a RecyclerView row built from FooterBinding
 * and forwards row taps to onVoucherSelected. setVouchers replaces the whole list and redraws
 * every row, while onBindViewHolder hands each item and the callback to its ViewHolder.
 */
package voucher

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.list.FooterBinding
import coupon.model.ReadableCouponListItem

class VoucherAdapter(
    private val context: Context,
    private val onVoucherSelected: (ReadableCouponListItem) -> Unit
) :
    RecyclerView.Adapter<VoucherAdapter.ViewHolder>() {

    private var vouchers: List<ReadableCouponListItem> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(FooterBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setVouchers(value: List<ReadableCouponListItem>) {
        // Only the reference is stored, so later changes to the caller's list appear only after
        // another notify.
        vouchers = value
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(vouchers[position], onVoucherSelected)
    }

    override fun getItemCount() = vouchers.size


    inner class ViewHolder(private val binding: FooterBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            item: ReadableCouponListItem,
            voucherSelectedListener: (ReadableCouponListItem) -> Unit
        ) {

            binding.labelText.text = item.title

            // The listener is set again on every bind, so a recycled row reports the item it
            // currently shows.
            itemView.setOnClickListener {
                voucherSelectedListener(item)
            }
        }
    }
}
