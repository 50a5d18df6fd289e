/*
 * Binds paged place items into list rows that show a name, an optional distance, an image, an open
 * label, a rating and a row of action buttons. PagingDataAdapter hands items to onBindViewHolder,
 * which passes each item and the two click callbacks to PlaceViewHolder.bind. bind fills the text
 * and then calls helpers for the image, the actions, the open label and the rating. Row and coupon
 * taps go back through the constructor callbacks, while email, web, phone and directions taps
 * start platform actions through helper functions. The diff callback matches rows by guid and
 * rebinds them when the items are no longer equal.
 */
package app.places.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.coupon.model.Address2
import app.contact.openWebsite
import app.icons.IconResolver
import app.image.ImageRepository
import app.media.MediaItem
import app.resources.ImageResources
import placelist.SortLabels
import places.databinding.DetailsHeaderBinding
import placedetails.ContactDetailListItem
import app.ui.ImageSourceType
import app.ui.getDrawableCompat
import app.ui.hide
import app.ui.openMapsForAddress
import app.ui.dialPhone
import app.ui.sendEmail
import app.ui.show
import com.bumptech.glide.Glide
import place.model.PlaceListItem
import place.model.contactInfos

class PlacesListAdapter(
    private val context: Context,
    private val mediaService: ImageRepository,
    private val itemClickListener: (PlaceListItem) -> Unit,
    private val couponClickListener: (PlaceListItem) -> Unit,
) : PagingDataAdapter<PlaceListItem, PlacesListAdapter.PlaceViewHolder>(diffCallback) {

    /**
     * Holds one inflated row. Rows are recycled, so every bind sets or clears each view in both
     * branches and leaves no state from the previous item behind.
     */
    inner class PlaceViewHolder(
        private val binding: DetailsHeaderBinding,
        private val mediaService: ImageRepository,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            item: PlaceListItem,
            itemClickListener: (PlaceListItem) -> Unit,
            couponClickListener: (PlaceListItem) -> Unit,
        ) {
            binding.captionText.text = item.name
            binding.root.setOnClickListener {
                onItemClick(itemClickListener, item, it)
            }

            // A null distance clears the text. Otherwise the Float is widened to Double for the
            // string resource, and the formatted result is trimmed of leading and trailing
            // whitespace.
            when (val distance = item.distanceInKm) {
                null -> binding.titleText.text = null
                else -> {
                    val distanceString =
                        context.getString(SortLabels.placesListDistanceInKm, distance.toDouble())
                    binding.titleText.text = distanceString.trim()
                }
            }

            bindImage(item.media, item.services)
            bindActions(item, couponClickListener)
            bindOpenLabel(item)

            bindRating(item.ratings?.allTime)
        }

        private fun onItemClick(
            itemClickListener: (PlaceListItem) -> Unit,
            item: PlaceListItem,
            view: View,
        ) {
            itemClickListener(item)
        }

        /**
         * Shows each action only when its data exists. Otherwise it hides the action and removes
         * its click listener, so a recycled row cannot fire an action for a previous item.
         * showScroller turns true as soon as any action is visible, and the scroller is hidden
         * when none are.
         */
        private fun bindActions(item: PlaceListItem, couponClickListener: (PlaceListItem) -> Unit) {
            val contacts = item.contactInfos
            var showScroller = false

            if (item.hasACoupon) {
                binding.actionCoupon.setOnClickListener {
                    onCouponClick(couponClickListener, item, it)
                }
                binding.actionCoupon.show()
                showScroller = true
            } else {
                binding.actionCoupon.hide()
                binding.actionCoupon.setOnClickListener(null)
            }

            // Only the first contact of each type is used. The match is exact and case-sensitive,
            // so a contact typed "Email" would not show the email button.
            contacts.find { it.type == "email" }?.let { contact ->
                binding.actionEmail.setOnClickListener {
                    onEmailClick(contact, it)
                }
                binding.actionEmail.show()
                showScroller = true
            } ?: run {
                binding.actionEmail.hide()
                binding.actionEmail.setOnClickListener(null)
            }

            contacts.find { it.type == "url" }?.let { contact ->
                binding.actionWeb.setOnClickListener {
                    onWebClick(contact, it)
                }
                binding.actionWeb.show()
                showScroller = true
            } ?: run {
                binding.actionWeb.hide()
                binding.actionWeb.setOnClickListener(null)
            }

            contacts.find { it.type == "tel" }?.let { contact ->
                binding.actionPhone.setOnClickListener {
                    onPhoneClick(contact, it)
                }
                binding.actionPhone.show()
                showScroller = true
            } ?: run {
                binding.actionPhone.hide()
                binding.actionPhone.setOnClickListener(null)
            }

            // A non-null address alone decides whether directions show. Its fields are not checked
            // here.
            item.address?.let { address ->
                binding.actionDirections.show()
                binding.actionDirections.setOnClickListener {
                    onDirectionsClick(address, it)
                }
                binding.actionDirections.show()
                showScroller = true
            } ?: run {
                binding.actionDirections.hide()
                binding.actionDirections.setOnClickListener(null)
            }

            if (showScroller) binding.chipGroupScroller.show() else binding.chipGroupScroller.hide()
        }

        /**
         * A service icon resolved from the services list takes precedence over any media. The
         * preview image is looked up only when no icon is found.
         */
        private fun bindImage(media: List<MediaItem>?, services: List<String>?) {
            val resolveAsset = IconResolver.resolveIcon(services)
            if (resolveAsset != null) {
                Glide.with(context)
                    .load(resolveAsset)
                    .placeholder(ImageResources.placeImagePlaceholder)
                    .centerCrop()
                    .into(binding.leadingIcon)
            } else {
                // Picks the first media item whose type name equals the preview type and turns its
                // link into an image reference through the repository. With no media, no preview
                // or no link, imageUrl is null, yet Glide is still called, so the request on this
                // recycled view is always replaced.
                val imageUrl =
                    media?.firstOrNull { it.type?.name == ImageSourceType.PREVIEW_IMAGE.typeName }?.link?.let { mediaGuid ->
                        mediaService.fetchImageByGuid(mediaGuid)
                    }
                Glide.with(context)
                    .load(imageUrl)
                    .placeholder(ImageResources.placeImagePlaceholder)
                    .centerCrop()
                    .into(binding.leadingIcon)
            }

            // Clips the loaded picture to the view's outline, so any shaped background on the view
            // also bounds the image.
            binding.leadingIcon.clipToOutline = true
        }

        private fun bindOpenLabel(item: PlaceListItem) {
            if (item.isOpen) {
                binding.openLabel.show()
            } else {
                binding.openLabel.hide()
            }
        }

        /**
         * Both rating views are shown unconditionally, and only the icon and text vary.
         */
        private fun bindRating(allTimeRating: Float?) {
            binding.ratingStar.show()
            binding.ratingValue.show()

            // Null, zero and negative ratings all count as no rating, so 0.0 shows the empty star
            // and the no-rating label. A rating of 3.86 shows the filled star and "3.9", formatted
            // with the default locale, so the separator may be a comma.
            if (allTimeRating == null || allTimeRating <= 0.0f) {
                binding.ratingStar.setImageDrawable(context.getDrawableCompat(ImageResources.ratingStarEmpty))
                binding.ratingValue.text = context.getString(SortLabels.noRating)
            } else {
                binding.ratingStar.setImageDrawable(context.getDrawableCompat(ImageResources.ratingStarFilled))
                binding.ratingValue.text = String.format("%.1f", allTimeRating)
            }
        }

        private fun onCouponClick(
            couponClickListener: (PlaceListItem) -> Unit,
            item: PlaceListItem,
            it: View,
        ) {
            couponClickListener(item)
        }

        private fun onEmailClick(item: ContactDetailListItem, it: View) {
            sendEmail(context, item.value)
        }

        private fun onWebClick(item: ContactDetailListItem, it: View) {
            openWebsite(context, item)
        }

        private fun onPhoneClick(item: ContactDetailListItem, it: View) {
            dialPhone(context, item.value)
        }

        private fun onDirectionsClick(address: Address2, it: View) {
            openMapsForAddress(context, address)
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches rows itself, and each holder shares the
     * adapter's image repository.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceViewHolder {
        val view =
            DetailsHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PlaceViewHolder(view, mediaService)
    }

    override fun onBindViewHolder(holder: PlaceViewHolder, position: Int) {
        // Precondition: the item at this position is loaded, because the !! throws a
        // NullPointerException if getItem returns null.
        val itemAtPosition = getItem(position)!!
        holder.bind(itemAtPosition, itemClickListener, couponClickListener)
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<PlaceListItem>() {

            // Identity is the guid, so an updated place keeps its row. Contents use ==, so any
            // difference under equals triggers a rebind.
            override fun areItemsTheSame(oldItem: PlaceListItem, newItem: PlaceListItem): Boolean =
                oldItem.guid == newItem.guid

            override fun areContentsTheSame(
                oldItem: PlaceListItem,
                newItem: PlaceListItem,
            ): Boolean =
                oldItem == newItem
        }
    }
}
