/*
 * Binds FeaturedNews into CardItemBinding cards for a RecyclerView, sizing each card from the
 * screen width. setItems replaces the list and redraws all cards, and onBindViewHolder hands each
 * item and both callbacks to the holder. The holder fills in the texts and image, reports taps
 * through clickListener, and passes every raw touch on the card to motionEventListener, whose
 * Boolean result decides whether the touch is consumed. getItems returns the current list to
 * callers.
 */
package app.home.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.data.model.FeaturedNews
import res.DimenRes
import res.DrawableRes
import app.ui.binding5.CardItemBinding
import app.ui.getScreenRect
import app.ui.getSelectedLocale
import app.ui.buildRequest
import com.bumptech.glide.Glide

class EventsCarouselAdapter(
  private val context: Context,
  private val clickListener: (FeaturedNews) -> Unit,
  private val motionEventListener: (MotionEvent) -> Boolean
) : RecyclerView.Adapter<EventsCarouselAdapter.TouchableViewHolder>() {

  /**
   * Empty until setItems is called, which stores the list as given.
   */
  private var items: List<FeaturedNews> = ArrayList()
  override fun getItemCount(): Int {
    return items.size
  }

  inner class TouchableViewHolder(private val binding: CardItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
      item: FeaturedNews,
      clickListener: (FeaturedNews) -> Unit,
      motionEventListener: (MotionEvent) -> Boolean
    ) {
      // Prefer the translation for the selected language, else the first one
      val translation = item.translations?.find {
        it.lang == getSelectedLocale().language
      } ?: item.translations?.firstOrNull()

      // When translations is null or empty, priceText and titleText show a dash.
      if (translation != null) {
        binding.subtitleText.text = translation.title
        binding.priceText.text = translation.subtitle
        binding.titleText.text = translation.date
      } else {
        binding.priceText.text = "-"
        binding.titleText.text = "-"
      }

      binding.rightImage.clipToOutline = true
      // Glide shows the placeholder while the image loads. With no URL, clear cancels any load
      // still tied to this recycled view.
      item.image?.let {
        Glide.with(context).load(buildRequest(it))
          .placeholder(DrawableRes.card_placeholder)
          .centerCrop().into(binding.rightImage)
      } ?: Glide.with(context).clear(binding.rightImage)

      // Gérer le clic sur l'élément
      binding.root.setOnClickListener {
        clickListener(item)
      }

      // Pass touch events to motionEventListener
      binding.root.setMotionListener(motionEventListener)

      // Card width is the screen width minus the card margin
      val w =
        getScreenRect().width() - context.resources.getDimensionPixelSize(DimenRes.card_margin)
      // getDimension gives a float pixel value, and toInt truncates it, so 180.6 becomes 180. For
      // the width above, a 1080 px screen and a 64 px card_margin give 1016.
      val h = context.resources.getDimension(DimenRes.card_height).toInt()

      // Layout params are replaced on every bind, so a recycled card always takes the current
      // sizes.
      binding.root.layoutParams = createLayoutParams(
        width = w, height = h
      )
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun View.setMotionListener(motionEventListener: (MotionEvent) -> Boolean) {
      // If the listener returns true, the event is consumed and the view's own touch handling is
      // skipped, so the click listener set above may not fire for that gesture.
      setOnTouchListener { _, event ->
        motionEventListener(event)
      }
    }

    private fun createLayoutParams(width: Int, height: Int): LinearLayout.LayoutParams {
      return LinearLayout.LayoutParams(width, height)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TouchableViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val binding = CardItemBinding.inflate(inflater)
    return TouchableViewHolder(binding)
  }

  /**
   * Replaces the list and invalidates every card without diffing.
   */
  @SuppressLint("NotifyDataSetChanged")
  fun setItems(value: List<FeaturedNews>) {
    items = value
    notifyDataSetChanged()
  }

  /**
   * Returns the list most recently passed to setItems, not a copy.
   */
  fun getItems(): List<FeaturedNews> {
    return items
  }

  override fun onBindViewHolder(holder: TouchableViewHolder, position: Int) {
    val item = items[position]
    holder.bind(item, clickListener, motionEventListener)
  }
}
