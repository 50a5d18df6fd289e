package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.coupon.model.ArticleListItem
import app.image.ImageRepository
import app.ui.isValidUrl
import app.ui.setVisible
import com.bumptech.glide.Glide
import com.obrevik.budapest13.R

/**
 * Rows of the news list: image (through the media service), category and title; a tap opens the
 * article.
 */
class ArticleListAdapter(
    private val context: Context,
    private val showCategory: Boolean,
    private val showImage: Boolean,
    private val mediaService: ImageRepository,
    private val onClick: (ArticleListItem) -> Unit,
) : ListAdapter<ArticleListItem, ArticleListAdapter.Holder>(object : DiffUtil.ItemCallback<ArticleListItem>() {
    override fun areItemsTheSame(oldItem: ArticleListItem, newItem: ArticleListItem) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: ArticleListItem, newItem: ArticleListItem) = oldItem == newItem
}) {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.articleImage)
        val category: TextView = view.findViewById(R.id.articleCategory)
        val title: TextView = view.findViewById(R.id.articleTitle)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_article_list, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.title.text = item.title
        holder.category.text = item.category.orEmpty()
        holder.category.setVisible(showCategory && item.category != null)
        holder.image.setVisible(showImage && isValidUrl(item.imageUrl))
        if (showImage && isValidUrl(item.imageUrl)) {
            Glide.with(holder.image).load(mediaService.fetchImageByUrl(item.imageUrl)).placeholder(R.drawable.placeholder).into(holder.image)
        }
        holder.itemView.setOnClickListener { onClick(item) }
    }
}
