/*
 * Binds a fixed FeaturedNews list, given at construction, into CheckoutBinding rows. There is no
 * setter, so the rows change only when a new adapter is created. Each row hides titleView, shows
 * the title, subtitle and date from the chosen translation, loads the image into badgeView, and
 * calls itemClick on a tap. FeaturedPagerAdapter creates one of these for each page, holding up to
 * three items.
 */
package app.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.data.model.FeaturedNews
import res.DrawableRes
import app.ui.binding5.CheckoutBinding
import app.ui.getSelectedLocale
import app.ui.hide
import app.ui.buildRequest
import com.bumptech.glide.Glide

// / -------------------------------------------------------------------------------------------
// / FeaturedAdapter
// / -------------------------------------------------------------------------------------------
class FeaturedAdapter(
  private val context: Context,
  private val featured: List<FeaturedNews>,
  private val itemClick: (FeaturedNews) -> Unit
) : RecyclerView.Adapter<FeaturedAdapter.FeaturedViewHolder>() {

  inner class FeaturedViewHolder(private val binding: CheckoutBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: FeaturedNews, itemClick: (FeaturedNews) -> Unit) {
      // titleView is hidden on every bind, so it stays hidden in these rows.
      binding.titleView.hide()

      // Prefer the translation for the selected language, else the first one
      val translation = item.translations?.find {
        it.lang == getSelectedLocale().language
      } ?: item.translations?.firstOrNull()

      if (translation != null) {
        binding.priceView.text = translation.title
        binding.timeView.text = translation.subtitle
        binding.subtitleView.text = translation.date
      } else {
        binding.timeView.text = "-"
        binding.subtitleView.text = "-"
      }

      binding.badgeView.clipToOutline = true
      // Without an image URL, the placeholder is set directly without going through Glide.
      item.image?.let {
        Glide.with(context).load(buildRequest(it))
          .placeholder(DrawableRes.no_image_placeholder)
          .centerCrop().into(binding.badgeView)
      } ?: binding.badgeView.setImageResource(DrawableRes.no_image_placeholder)

      // Gérer le clic sur l'élément
      binding.root.setOnClickListener {
        itemClick(item)
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeaturedViewHolder {
    // Inflating with the parent but attachToParent false gives the row layout params from the
    // RecyclerView, while the RecyclerView keeps control of attaching it.
    val binding = CheckoutBinding.inflate(
      LayoutInflater.from(parent.context), parent, false
    )
    return FeaturedViewHolder(binding)
  }

  override fun onBindViewHolder(holder: FeaturedViewHolder, position: Int) {
    // position is always below featured.size, because getItemCount reports that size.
    holder.bind(featured[position], itemClick)
  }

  override fun getItemCount(): Int = featured.size

}
