/*
 * Shows article items in a RecyclerView, one inflated row per item. setItems replaces the whole
 * list and redraws every row. onBindViewHolder gives each holder its item, the adapter's flags for
 * category chips and thumbnail cropping, and whether it is the last row. Holders are reused for
 * other items, so each bind resets every view it touches.
 */
package app.ui.mediapicker

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.coupon.model.ArticleListItem
import app.image.ImageRepository
import app.ui.formatDate
import app.ui.hide
import app.ui.isValidUrl
import com.bumptech.glide.Glide
import com.google.android.material.chip.Chip
import databinding.NewsListItemBinding
import resources.db.DimenIds
import resources.db.DrawableIds
import resources.db.StyleIds

class MediaAdapter(
    private val context: Context,
    private val showCategories: Boolean,
    private val cropThumbnails: Boolean,
    private val mediaService: ImageRepository,
    private val clickListener: (ArticleListItem) -> Unit,
) : RecyclerView.Adapter<MediaAdapter.MediaViewHolder>() {

    /**
     * Swapped whole by setItems rather than mutated, and empty until the first call, so
     * getItemCount starts at 0.
     */
    private var items: List<ArticleListItem> = emptyList<ArticleListItem>().toMutableList()

    /**
     * ViewHolder for a single list item.
     */
    inner class MediaViewHolder(
        private val binding: NewsListItemBinding,
        private val mediaService: ImageRepository,
    ) : RecyclerView.ViewHolder(binding.root) {

        // Sets every item-dependent view so no state leaks from the item a reused holder showed
        // before. isLastItem hides the divider; for example, with 5 items only position 4 hides
        // it.
        fun bind(
            item: ArticleListItem,
            clickListener: (ArticleListItem) -> Unit,
            showCategories: Boolean,
            cropThumbnails: Boolean,
            isLastItem: Boolean,
        ) = with(binding) {
            title.text = item.title

            // A missing date hides the subtitle, and a dated item shows it again when this holder
            // is reused.
            if (item.createdAt != null) {
                newsListItemSubtitle.text = item.createdAt?.time?.formatDate()
                newsListItemSubtitle.isVisible = true
            } else {
                newsListItemSubtitle.hide()
            }

            // Cleared first so a reused holder never keeps the previous item's chip. At most one
            // chip is added.
            tags.removeAllViews()
            if (showCategories && item.category != null) {
                val chipDrawable =
                    Chip(ContextThemeWrapper(context, StyleIds.categoryChip)).apply {
                        text = item.category
                    }
                tags.addView(chipDrawable)
            }

            image.clipToOutline = true
            // An invalid URL skips loading and clears the image, so a recycled image view drops
            // the previous item's picture.
            if (item.imageUrl.isValidUrl()) {
                // The raw URL goes through buildImageUrl before loading. cropThumbnails picks
                // centerCrop to fill the frame or fitCenter to show the whole picture.
                val path = mediaService.buildImageUrl(item.imageUrl)
                (Glide.with(context)
                    .load(path)
                    .placeholder(DrawableIds.placeholder_square)
                    .let { glideBuilder ->
                        if (cropThumbnails) {
                            glideBuilder.centerCrop()
                        } else {
                            glideBuilder.fitCenter()
                        }
                    })
                    .into(image)
            } else {
                Glide.with(context).clear(image)
                image.setImageDrawable(null)
            }

            // Highlighted items get a selected title, side padding from highlightedTitlePadding,
            // all caps and bold text. Other items get zero padding and normal weight, so each bind
            // undoes an earlier highlight.
            title.isSelected = item.isHighlighted
            val highlighted = item.isHighlighted
            val s = if (highlighted) {
                val margin = context.resources.getDimensionPixelSize(DimenIds.highlightedTitlePadding)
                margin
            } else {
                0
            }
            title.setPadding(s, 0, s, 0)
            title.isAllCaps = highlighted
            title.setTypeface(title.typeface, if (highlighted) Typeface.BOLD else Typeface.NORMAL)

            // A new listener is set on each bind and captures this item, so a click reports the
            // item currently bound.
            itemLayout.setOnClickListener { clickListener(item) }
            divider.isInvisible = isLastItem
        }
    }

    /**
     * Rebinds every row whatever changed, and the lint warning about this is suppressed.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(value: List<ArticleListItem>) {
        items = value
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
        val binding = NewsListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MediaViewHolder(binding, mediaService)
    }

    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        holder.bind(
            item = items[position],
            clickListener = clickListener,
            showCategories = showCategories,
            cropThumbnails = cropThumbnails,
            isLastItem = position == items.size - 1,
        )
    }
}
