/*
 * Binds a list of FeaturedNews into EventDetailBinding rows for a RecyclerView. setItems replaces
 * the whole list and redraws every row, and onBindViewHolder passes the item at each position to
 * the holder. The holder fills in the title, subtitle, date and image, and forwards taps on
 * contentLayout to the listener given to the constructor.
 */
package app.home.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.data.model.FeaturedNews
import res.DrawableRes
import app.ui.binding5.EventDetailBinding
import app.ui.getSelectedLocale
import app.ui.buildRequest
import com.bumptech.glide.Glide

class CapitalFeaturedAdapter(
  private val context: Context,
  private val listener: (FeaturedNews) -> Unit
) : RecyclerView.Adapter<CapitalFeaturedAdapter.ItemViewHolder>() {

  /**
   * Starts empty, so getItemCount is 0 until setItems is called. The list passed in is stored as
   * given.
   */
  private var items: List<FeaturedNews> = ArrayList()

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val binding = EventDetailBinding.inflate(inflater)
    return ItemViewHolder(binding)
  }

  /**
   * Swaps the list and invalidates every row at once with no diffing, so every visible holder
   * rebinds.
   */
  @SuppressLint("NotifyDataSetChanged")
  fun setItems(value: List<FeaturedNews>) {
    items = value
    notifyDataSetChanged()
  }

  override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
    val item = items[position]
    holder.bind(item, listener)
  }

  override fun getItemCount(): Int {
    return items.size
  }

  inner class ItemViewHolder(private val binding: EventDetailBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: FeaturedNews, listener: (FeaturedNews) -> Unit) {
      // Prefer the translation for the selected language, else the first one
      val translation = item.translations?.find {
        it.lang == getSelectedLocale().language
      } ?: item.translations?.firstOrNull()

      // When translations is null or empty, the name and subtitle fields fall back to a dash.
      if (translation != null) {
        binding.nameView.text = translation.title
        binding.priceView.text = translation.subtitle
        binding.dateView.text = translation.date
      } else {
        binding.priceView.text = "-"
        binding.nameView.text = "-"
      }

      // Clipping to the outline makes the image follow the shape of the view's outline.
      binding.photoView.clipToOutline = true
      item.image?.let {
        Glide.with(context).load(buildRequest(it))
          .placeholder(DrawableRes.no_image_placeholder)
          .centerCrop().into(binding.photoView)
      } ?: run {
        Glide.with(context).clear(binding.photoView)
        binding.photoView.setImageResource(DrawableRes.no_image_placeholder)
      }

      binding.contentLayout.setOnClickListener {
        listener(item)
      }
    }
  }
}
