package adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageRepository
import app.ui.binding.CardImageBinding
import banner.Banner
import banner.BannerAction
import com.bumptech.glide.Glide

/**
 * The banners of the dashboard, one image card each, loaded through the media service; a tap
 * hands the banner's link to onAction. In the carousel a touch first goes to onTouch, and a touch
 * that it reports as a tap opens the banner as well.
 */
class DashboardAdapter(
    private val context: Context,
    private val carousel: Boolean,
    private val mediaService: ImageRepository,
    private val onAction: (BannerAction) -> Unit,
    private val onTouch: (MotionEvent) -> Boolean,
) : RecyclerView.Adapter<DashboardAdapter.BannerHolder>() {

    class BannerHolder(val binding: CardImageBinding) : RecyclerView.ViewHolder(binding.root)

    var items: List<Banner> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerHolder =
        BannerHolder(CardImageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: BannerHolder, position: Int) {
        val banner = items[position]
        val action = BannerAction(banner.linkType, banner.targetUrl)
        Glide.with(context).load(mediaService.fetchImageByUrl(banner.imageUrl)).into(holder.binding.image)
        holder.binding.root.setOnClickListener { onAction(action) }
        if (carousel) {
            holder.binding.root.setOnTouchListener { _, event ->
                onTouch(event).also { tapped -> if (tapped) onAction(action) }
            }
        }
    }

    override fun getItemCount(): Int = items.size
}
