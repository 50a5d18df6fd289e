/*
 * Shows report items in a RecyclerView, each row with its date, description and a group of chips
 * built in code: one for the localized category title, one colored by status and, when rating is
 * allowed, one for a like or dislike rating. The adapter holds the item list and passes each
 * position's item, the rating flag and the click callback to the view holder's bind. Bind clears
 * and rebuilds the chips every time. A tap on the row layout or anywhere on the chip group calls
 * the callback with that row's item.
 */
package app.filters

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.report2.RatingValue
import app.report2.ReportCategoryTitles
import app.report2.ReportListItem
import app.report2.ReportStatus
import app.report2.getLocalizedTitleFor
import app.resources.DrawableResources
import app.resources.StringResources
import app.resources.StyleResources
import app.ui.binding2.ChipFilterBinding
import app.ui.formatDateTime
import app.ui.getDrawableCompat
import com.google.android.material.chip.Chip
import permissions.getLanguage as getLanguage2

/**
 * allowRating is passed unchanged to every bind, so it applies to all rows for the adapter's
 * lifetime.
 */
class FilterChipAdapter(
    private val allowRating: Boolean,
    private val clickListener: (ReportListItem) -> Unit
) : RecyclerView.Adapter<FilterChipAdapter.ChipViewHolder>() {

    inner class ChipViewHolder(
        private val context: Context,
        private val binding: ChipFilterBinding
    ) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Adds a chip with the category title picked for the language of the row view's current
         * configuration.
         */
        private fun addTextChip(categoryTitles: ReportCategoryTitles) {
            val categoryTitle = categoryTitles.getLocalizedTitleFor(
                binding.root.resources.configuration.getLanguage2()
            )
            // The chip is built on a ContextThemeWrapper so that chipStyle is applied as the theme
            // of a chip created in code.
            val chip = Chip(ContextThemeWrapper(context, StyleResources.chipStyle))

            with(chip) {
                text = categoryTitle
                // The chip stays non-clickable and non-focusable so it does not handle taps
                // itself, and touches reach the chip group's touch listener set in bind.
                isClickable = false
                isFocusable = false
            }

            binding.chipGroup.addView(chip)
        }

        /**
         * LIKE gives the like title and icon, null gives no chip, and any other rating value gives
         * the dislike title and icon.
         */
        private fun addReactionChip(ratingValue: RatingValue?) {
            val reaction: Pair<String, Drawable?>? = when (ratingValue) {
                RatingValue.LIKE -> Pair(
                    context.getString(StringResources.likeRatingFilter),
                    context.getDrawableCompat(DrawableResources.ic_thumbs_up_received)
                )
                null -> null
                else -> Pair(
                    context.getString(StringResources.dislikeRatingFilter),
                    context.getDrawableCompat(DrawableResources.ic_thumbs_down_received)
                )
            }

            // The pair is destructured into title and icon; nothing is added when the rating was
            // null.
            reaction?.let { (title, icon) ->
                val chip =
                    Chip(ContextThemeWrapper(context, StyleResources.chipStyle))

                with(chip) {
                    text = title
                    chipIcon = icon
                    isChipIconVisible = true
                    isClickable = false
                    isFocusable = false
                }

                binding.chipGroup.addView(chip)
            }
        }

        /**
         * Text, text color and background color all come from resource ids carried by the status.
         */
        private fun addStyledChip(status: ReportStatus) {
            val chip = Chip(ContextThemeWrapper(context, StyleResources.chipStyle))

            with(chip) {
                // The qualified context is the holder's context, since inside with(chip) a bare
                // context would mean the chip's own themed context.
                text = this@ChipViewHolder.context.getString(status.text)
                isClickable = false
                isFocusable = false
                setTextColor(ContextCompat.getColor(this@ChipViewHolder.context, status.textColor))
                chipBackgroundColor =
                    ColorStateList.valueOf(ContextCompat.getColor(this@ChipViewHolder.context, status.statusColor))
            }
            binding.chipGroup.addView(chip)
        }

        @SuppressLint("ClickableViewAccessibility")
        fun bind(
            item: ReportListItem,
            allowRating: Boolean,
            clickListener: (ReportListItem) -> Unit
        ) {
            binding.apply {
                secondLabel.text = item.description
                firstLabel.text = item.createdAt.formatDateTime()
                // Holders are reused for other positions, so the old chips must be removed first,
                // or chips from earlier items would pile up in the group.
                chipGroup.removeAllViews()

                // Chips are added in a fixed order: category, then status, then rating.
                addTextChip(item.categoryTitles)
                addStyledChip(item.status)
                if (allowRating) {
                    addReactionChip(item.rating)
                }

                layout.setOnClickListener {
                    clickListener(item)
                }
            }

            // Taps on the chips open the item too, while the chips themselves stay non-clickable
            val gestureDetector = GestureDetector(
                context,
                object : GestureDetector.SimpleOnGestureListener() {
                    // Fires when the finger lifts after a plain tap, so a drag across the chips
                    // does not open the item.
                    override fun onSingleTapUp(e: MotionEvent): Boolean {
                        clickListener(item)
                        return true
                    }
                })
            // Returning true for every event makes the chip group consume all touches it receives,
            // including the down event the detector needs to recognize a tap. Each bind sets a new
            // detector and listener, so a tap always reports the item currently bound.
            binding.chipGroup.setOnTouchListener { v, event ->
                gestureDetector.onTouchEvent(event)
                true
            }
        }
    }

    /**
     * Starts empty, so no rows are shown until setItems is called.
     */
    private var items: List<ReportListItem> = ArrayList()

    /**
     * Each holder keeps the parent's context, which it uses for strings, drawables, colors and
     * chip creation.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipViewHolder {
        return ChipFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false).run {
            ChipViewHolder(parent.context, this)
        }
    }

    /**
     * Stores the given list as it is and signals a full data change, so every visible row is
     * rebound.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(value: List<ReportListItem>) {
        items = value
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ChipViewHolder, position: Int) {
        holder.bind(items[position], allowRating, clickListener)
    }

    override fun getItemCount(): Int = items.size
}
