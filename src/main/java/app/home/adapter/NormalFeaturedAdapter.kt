/*
 * Lists titled sections, each a Pair of heading text and its FeaturedNews, and each section row
 * holds a ViewPager paged by FeaturedPagerAdapter. setSections replaces all sections and redraws
 * them, and onBindViewHolder passes a section and both callbacks to the holder. The holder sets
 * the heading, wires the see-all tap, and attaches the pager and its page indicator.
 */
package app.home.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.data.model.FeaturedNews
import app.ui.binding5.PagerBinding
import app.ui.show

/// -------------------------------------------------------------------------------------------
// / NormalFeaturedAdapter
// / -------------------------------------------------------------------------------------------
class NormalFeaturedAdapter(
  private val context: Context,
  private val seeAllClick: (Pair<String, Int>) -> Unit,
  private val itemClick: (FeaturedNews) -> Unit
) : RecyclerView.Adapter<NormalFeaturedAdapter.SectionViewHolder>() {

  /**
   * Each Pair holds the heading text and that section's items. The list is empty until setSections
   * is called.
   */
  private var sections: List<Pair<String, List<FeaturedNews>>> = ArrayList()

  inner class SectionViewHolder(private val binding: PagerBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(
      item: Pair<String, List<FeaturedNews>>,
      seeAllClick: (Pair<String, Int>) -> Unit,
      itemClick: (FeaturedNews) -> Unit
    ) {
      binding.subtitleText.text = item.first
      binding.titleText.setOnClickListener {
        // The program type is taken from the section's first item, and first() throws on an empty
        // list. Nothing is reported when programTypeId is null, and a null programType is sent as
        // an empty string.
        val firstItem = item.second.first()
        firstItem.programTypeId?.let {
          seeAllClick(Pair(firstItem.programType ?: "", it))
        }
      }

      // A new pager adapter is created on every bind, so a recycled row always pages the current
      // section.
      binding.viewPager.adapter = FeaturedPagerAdapter(
        context, item.second, itemClick
      )

      // The indicator is only needed when there is more than one page
      if (item.second.size > 3) {
        // For example, 4 items make 2 pages and get the indicator, while 3 items make one page and
        // the indicator is left as it is.
        binding.pageIndicator.setViewPager(binding.viewPager)
        binding.pageIndicator.show()
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder {
    val binding = PagerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return SectionViewHolder(binding)
  }

  /**
   * Replaces every section and redraws all rows without diffing.
   */
  @SuppressLint("NotifyDataSetChanged")
  fun setSections(value: List<Pair<String, List<FeaturedNews>>>) {
    sections = value
    notifyDataSetChanged()
  }

  override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
    val section = sections[position]
    holder.bind(section, seeAllClick, itemClick)
  }

  override fun getItemCount(): Int {
    return sections.size
  }
}
