/*
 * Splits a FeaturedNews list into ViewPager pages of up to three items. Each page is a vertical
 * RecyclerView driven by its own FeaturedAdapter. instantiateItem builds and adds each page,
 * destroyItem removes it, and the page view itself serves as the key object.
 */
package app.home.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import app.data.model.FeaturedNews
import kotlin.math.ceil

// / -------------------------------------------------------------------------------------------
// / FeaturedPagerAdapter
// / -------------------------------------------------------------------------------------------
// Each page shows up to 3 featured items.
class FeaturedPagerAdapter(
  private val mainContext: Context,
  private val featured: List<FeaturedNews>,
  private val itemClick: (FeaturedNews) -> Unit
) : PagerAdapter() {

  override fun getCount(): Int {
    // Dividing by 3.0 keeps the remainder for ceil. For example, 7 items give ceil(2.33) = 3
    // pages, and an empty list gives 0 pages.
    return ceil(featured.size / 3.0).toInt()
  }

  override fun isViewFromObject(view: View, `object`: Any): Boolean {
    // An identity check is enough because instantiateItem returns the view itself as the key.
    return `object` == view
  }

  override fun instantiateItem(container: ViewGroup, position: Int): Any {
    val recyclerView = RecyclerView(container.context).apply {
      layoutManager = LinearLayoutManager(container.context)
      layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
      // chunked(3) groups the items the same way getCount counts them, so 7 items give [3, 3, 1]
      // and every position has a chunk.
      adapter = FeaturedAdapter(mainContext, featured.chunked(3)[position], itemClick)
    }
    container.addView(recyclerView)
    return recyclerView
  }

  override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
    container.removeView(`object` as View)
  }
}
