/*
 * Shows interest items as selectable cards and reports the current selection to a callback.
 * Assigning a new item list redraws every row. Each row binds its name, icon and selection state.
 * A click flips that item's isSelected flag in place, passes the selected items and whether any is
 * selected to the listener, then redraws only that row.
 */
package interest

import android.annotation.SuppressLint
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import account.DrawableIds
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding7.ItemAreaOfInterestBinding
import com.obrevik.user.lorderel.domain.model.AreaOfInterestItem

class AreaOfInterestAdapter(
    private val clickListener: (List<AreaOfInterestItem>, Boolean) -> Unit
) : RecyclerView.Adapter<AreaOfInterestAdapter.AreaOfInterestViewHolder>() {

    /**
     * Clicks change these item objects directly, so the selection lives in them; assigning a new
     * list shows that list's own flags.
     */
    var items: List<AreaOfInterestItem> = arrayListOf()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AreaOfInterestViewHolder =
        AreaOfInterestViewHolder(
            ItemAreaOfInterestBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    override fun onBindViewHolder(holder: AreaOfInterestViewHolder, position: Int) {
        return holder.bind(items[position], clickListener)
    }

    override fun getItemCount() = items.size

    /**
     * Computed from the current flags on each call, so it returns an empty list when nothing is
     * selected.
     */
    fun getSelectedItems() = items.filter { it.isSelected }

    inner class AreaOfInterestViewHolder(private val binding: ItemAreaOfInterestBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            item: AreaOfInterestItem,
            clickListener: (List<AreaOfInterestItem>, Boolean) -> Unit
        ) = with(itemView) {
            binding.title.text = item.name
            // tooltipText exists only from API 26, so older devices show the title text alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                binding.card.tooltipText = item.name
            }
            // Falls back to the placeholder when no drawable with the icon's name exists
            val localIcon = resources.getIdentifier(item.icon, "drawable", context.packageName)
            val finalIdIcon = if (localIcon != 0) {
                localIcon
            } else {
                DrawableIds.placeholder
            }
            binding.image.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    finalIdIcon
                )
            )
            binding.card.isSelected = item.isSelected
            binding.check.isSelected = item.isSelected


            setOnClickListener {
                item.isSelected = !item.isSelected

                // The second argument is true exactly when the first list is non-empty.
                clickListener(getSelectedItems(), items.any { it.isSelected })
                notifyItemChanged(bindingAdapterPosition)
            }
        }

    }
}
