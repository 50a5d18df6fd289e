/*
 * A RecyclerView adapter that shows each BillingInformation as a row, with its name as the
 * subtitle and its formatted address as the title. Tapping a row passes that item to
 * billingInformationSelectedListener. When showQRButton is true, the row's icon is shown and
 * tapping it passes the item to ixmeNixSelectedListener; otherwise the icon is hidden. Assigning a
 * new list to items redraws the whole list.
 */
package app.billing7

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.billing.model.BillingInformation
import app.billing3.R
import databinding.DetailBinding
import app.ui.hide
import app.ui.show

class BillingInformationAdapter(private val showQRButton: Boolean, private val billingInformationSelectedListener:
                                    (BillingInformation) -> Unit, private val ixmeNixSelectedListener:
                                    (BillingInformation) -> Unit) : RecyclerView.Adapter<BillingInformationAdapter.BillingViewHolder>() {

    /**
     * Only assigning a new list runs the setter and notifies the adapter; adding to or removing
     * from the current list in place does not refresh the rows.
     */
    var items = mutableListOf<BillingInformation>()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BillingViewHolder {
        val binding = DetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BillingViewHolder(parent.context, binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: BillingViewHolder, position: Int) = holder.bind(items[position])

    inner class BillingViewHolder(private val context: Context, private val binding: DetailBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: BillingInformation) {
            binding.subtitleText.text = item.name

            // The arguments go in the order postalCode, city, publicSpaceName, publicSpaceType,
            // houseNumber, so the placeholders in billingAddressFormat must expect them in that
            // order.
            binding.titleText.text = String.format(context.getString(R.string.billingAddressFormat),
                    item.postalCode, item.city, item.publicSpaceName, item.publicSpaceType, item.houseNumber)

            binding.root.setOnClickListener {
                billingInformationSelectedListener(item)
            }

            // Holders are recycled, so each branch must set the icon's visibility explicitly;
            // otherwise a reused row could keep the state from an earlier item.
            if (showQRButton) {
                binding.iconImage.show()

                binding.iconImage.setOnClickListener {
                    ixmeNixSelectedListener(item)
                }
            } else {
                binding.iconImage.hide()
            }
        }
    }
}
