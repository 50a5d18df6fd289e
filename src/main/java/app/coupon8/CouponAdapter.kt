/*
 * Shows coupons in a RecyclerView, binding each coupon's title, discount, image, first acceptance
 * point, expiry date and favorite badge to an inflated item layout. The adapter holds the list and
 * passes its two callbacks to each view holder. The holder reports taps on the whole card and on
 * the favorite icon back to the caller. Assigning a new items list redraws every row.
 */
package app.coupon8

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.coupon4.Coupon
import app.coupons.R
import app.detail.CouponItemBinding
import app.image.ImageRepository
import app.ui.RoundedOutlineProvider
import app.ui.formatDate
import app.ui.getDrawableCompat
import app.ui.hide
import app.ui.nullIfEmpty
import app.ui.show
import com.bumptech.glide.Glide

class CouponAdapter(
    private val context: Context,
    private val mediaService: ImageRepository,
    private val couponSelectedListener: (Coupon) -> Unit,
    private val favoriteToggledListener: (Coupon) -> Unit
) : RecyclerView.Adapter<CouponAdapter.CouponViewHolder>() {
    /**
     * Only assigning a new list triggers a redraw, and each assignment rebinds all rows, with no
     * per-item change detection.
     */
    var items: List<Coupon> = mutableListOf()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CouponViewHolder(
        binding = CouponItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        mediaService = mediaService
    )

    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        holder.bind(
            coupon = items[position],
            couponSelectedListener = couponSelectedListener,
            favoriteToggledListener = favoriteToggledListener
        )
    }

    override fun getItemCount() = items.size

    /**
     * Inner so that bind can reach the adapter's context for Glide, resources and drawables.
     */
    inner class CouponViewHolder(
        private val binding: CouponItemBinding,
        private val mediaService: ImageRepository
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            coupon: Coupon,
            couponSelectedListener: (Coupon) -> Unit,
            favoriteToggledListener: (Coupon) -> Unit
        ) {
            // Listeners are set again on every bind because recycled holders show different
            // coupons, and each closure captures the coupon of this bind.
            binding.root.setOnClickListener {
                couponSelectedListener.invoke(coupon)
            }

            binding.titleTextView.text = coupon.title
            binding.discountTextView.text = coupon.discount

            if (!coupon.imageUrl.isBlank()) {
                Glide.with(context)
                    .load(
                        mediaService.fetchImageByUrl(
                            coupon.imageUrl.nullIfEmpty()
                        )
                    )
                    .placeholder(R.drawable.placeholder)
                    .centerCrop()
                    .into(binding.imageView)
            } else {
                // Clearing the Glide request and the drawable keeps a recycled view from still
                // showing a previous coupon's image or finishing an older load into it.
                Glide.with(context).clear(binding.imageView)
                binding.imageView.setImageDrawable(null)
            }

            binding.imageView.apply {
                // The image corners are rounded by the couponcard_corner_radius dimension, and
                // clipping must be on for the outline to take effect.
                outlineProvider = RoundedOutlineProvider(this@CouponAdapter.context.resources.getDimension(R.dimen.couponcard_corner_radius))
                clipToOutline = true
            }

            // Only the first acceptance point is shown. A null or empty list hides both the label
            // and its icon, which also resets views recycled from a coupon that had one.
            coupon.acceptancePoints?.firstOrNull()?.let {
                binding.acceptancePointTextView.show()
                binding.acceptancePointImageView.show()
                binding.acceptancePointTextView.text = it
            } ?: run {
                binding.acceptancePointTextView.hide()
                binding.acceptancePointImageView.hide()
            }

            binding.validUntilTextView.text = coupon.validUntil.time.formatDate()

            binding.favoriteImageView.apply {
                // The adapter never changes the badge itself, so after a toggle the icon changes
                // only when the caller assigns updated items.
                val drawable = when (coupon.isFavorite) {
                    true -> this@CouponAdapter.context.getDrawableCompat(R.drawable.badge_favorite_icon)
                    false -> this@CouponAdapter.context.getDrawableCompat(R.drawable.badge_not_favorite_icon)
                }
                setImageDrawable(drawable)

                setOnClickListener {
                    favoriteToggledListener(coupon)
                }
            }
        }
    }
}
