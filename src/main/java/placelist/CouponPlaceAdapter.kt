/*
 * Shows coupon places in a RecyclerView, each row with the place name and, when an address exists,
 * a formatted address that opens a map on tap. The list is fixed at construction. Each row is
 * filled by its holder's bind, which resets click handling because holders are reused.
 */
package placelist

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.coupon4.CouponPlace
import app.detail.ItemCouponPlaceBinding
import app.ui.hide
import app.ui.show
import couponresources.CouponStrings
import maps.navigateToAddress

class CouponPlaceAdapter(couponPlaceList: List<CouponPlace>): RecyclerView.Adapter<CouponPlaceAdapter.CouponPlaceViewHolder>() {

    private var couponPlaces: List<CouponPlace> = ArrayList()

    init {
        setCouponPlaces(couponPlaceList)
    }

    /**
     * Replaces the whole list and redraws every row, and it is called only from init.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun setCouponPlaces(value: List<CouponPlace>) {
        this@CouponPlaceAdapter.couponPlaces = value
        notifyDataSetChanged()
    }

    class CouponPlaceViewHolder(private val context: Context, private val binding: ItemCouponPlaceBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        private fun openAddressMap(
            addressString: String,
            item: CouponPlace,
            view: View
        ) {
            val context: Context = binding.root.context
            navigateToAddress(context, addressString, item.name)
        }

        fun bind(item: CouponPlace) {
            binding.acceptancePointName.text = item.name

            // Cleared first so that a reused holder does not keep the tap handler of an earlier
            // item that had an address.
            binding.acceptancePointContainer.setOnClickListener(null)
            // A null address hides the address view and leaves the row without a click listener.
            item.address?.also {
                binding.acceptancePointAddress.show()
                // Passed in the order zip code, city, street, house number to the format resource.
                val addressString = context.getString(
                    CouponStrings.couponPlaceAddress,
                    it.zipCode,
                    it.city,
                    it.street,
                    it.houseNumber
                )
                binding.acceptancePointAddress.text = addressString

                // The tap opens the map with the formatted address and the place name.
                binding.acceptancePointContainer.setOnClickListener { view ->
                    openAddressMap(addressString, item, view)
                }
            } ?: binding.acceptancePointAddress.hide()
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponPlaceViewHolder {
        // Inflates without attaching to the parent, since RecyclerView attaches the row itself.
        return CouponPlaceViewHolder(
            parent.context,
            ItemCouponPlaceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: CouponPlaceViewHolder, position: Int) {
        // The position must lie within 0 until getItemCount().
        val couponPlace: CouponPlace = couponPlaces[position]
        holder.bind(couponPlace)
    }

    override fun getItemCount(): Int {
        return couponPlaces.size
    }
}
