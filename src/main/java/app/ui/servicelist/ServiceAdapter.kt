/*
 * Lists PlaceDetails as RecyclerView rows built from DetailHeaderBinding. Each row has a name, a
 * Glide-loaded preview image, a map shortcut, a call shortcut and an open-now indicator. A single
 * OpeningHours helper and the ImageRepository are passed into every holder from
 * onCreateViewHolder. bind sets the name and row click, then loadImage, bindAction, bindPhones and
 * bindStatus each set one part of the row. Each shortcut clears its click listener when its data
 * is missing, so a recycled row keeps no action from an earlier item.
 */
package app.ui.servicelist

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding3.DetailHeaderBinding
import app.coupon.model.Address2
import app.government.R
import app.image.ImageRepository
import app.contact.OpeningHours
import placedetails.ContactDetailListItem
import placedetails.PlaceDetails
import placedetails.toContactDetailListItems
import app.ui.dialPhone
import app.ui.hide
import app.ui.show
import app.ui.openMapsForAddress
import com.bumptech.glide.Glide

class ServiceAdapter(
    private val context: Context,
    private val mediaService: ImageRepository,
    private val listener: (PlaceDetails) -> Unit,
) : RecyclerView.Adapter<ServiceAdapter.ServiceViewHolder>() {
    private var items: List<PlaceDetails> = mutableListOf()
    /**
     * Created once per adapter and shared by all holders through onCreateViewHolder.
     */
    private val helper = OpeningHours()

    /**
     * Holds UI elements for single item current list.
     */
    inner class ServiceViewHolder(
        private val binding: DetailHeaderBinding,
        private val isOpenHelper: OpeningHours,
        private val mediaService: ImageRepository,
    ) : RecyclerView.ViewHolder(binding.root) {

        // The guid may be null and is passed as is to fetchImageByGuid, and the service
        // placeholder is shown until Glide delivers the result.
        private fun loadImage(guid: String?) {
            Glide
                .with(context)
                .load(mediaService.fetchImageByGuid(guid))
                .placeholder(R.drawable.placeholder_service)
                .centerCrop()
                .into(binding.imageThird)

            binding.imageThird.clipToOutline = true
        }

        // The map icon is made invisible rather than gone, so it keeps its layout space, and its
        // listener is removed so a recycled row cannot open an earlier row's address.
        private fun bindAction(address: Address2?) {
            if (address != null) {
                binding.imageFirst.isVisible = true
                binding.imageFirst.setOnClickListener { openMapsForAddress(context, address) }
            } else {
                binding.imageFirst.isInvisible = true
                binding.imageFirst.setOnClickListener(null)
            }
        }

        private fun bindStatus(openingHours: List<String?>) {
            // currentDayIndex picks today's entry, and an index outside the list gives null, which
            // is still checked. For example, with three entries and index 5, null is checked. Only
            // a true result shows titleText, and any other result hides it.
            openingHours.getOrNull(isOpenHelper.currentDayIndex).let {
                when (isOpenHelper.isWithinOpeningHours(it)) {
                    true -> binding.titleText.show()
                    else -> binding.titleText.hide()
                }
            }
        }

        // Only the first contact whose type is exactly "tel" is used, so contacts [email, tel A,
        // tel B] dial A, while no tel contact hides the icon and clears its listener.
        private fun bindPhones(contact: List<ContactDetailListItem>) {
            // Offer a call to the first phone contact, if there is one
            contact.firstOrNull { detail -> detail.type == "tel" }?.let { detail ->
                binding.imageSecond.isInvisible = false
                binding.imageSecond.setOnClickListener { dialPhone(context, detail.value) }
            } ?: run {
                binding.imageSecond.isInvisible = true
                binding.imageSecond.setOnClickListener(null)
            }
        }

        // Every view in the row is set on each bind because holders are reused across items.
        fun bind(item: PlaceDetails, listener: (PlaceDetails) -> Unit) = with(binding) {

            descriptionText.text = item.name
            root.setOnClickListener { listener(item) }

            loadImage(item.previewImageGuid)
            bindAction(item.address)
            bindPhones(item.toContactDetailListItems())
            bindStatus(item.openingHours)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceViewHolder {
        return DetailHeaderBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
            .let { ServiceViewHolder(it, helper, mediaService) }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(value: List<PlaceDetails>) {
        items = value
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ServiceViewHolder, i: Int) {
        holder.bind(items[i], listener)
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
