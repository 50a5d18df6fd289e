/*
 * Renders a mixed list of GovernmentServiceItem entries in which clickable service rows and group
 * header labels share one RecyclerView. getItemViewType maps each position to a type number.
 * onCreateViewHolder inflates SimpleRowBinding or LabelBinding from that number, and
 * onBindViewHolder casts the item to match the holder it gets. Only service rows forward taps to
 * the listener, while headers only show their description.
 */
package app.ui.servicelist

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding3.LabelBinding
import app.binding3.SimpleRowBinding
import government.service.GovernmentServiceListItem
import government.service.ServiceGroupHeader
import government.service.GovernmentServiceItem

class MixedListAdapter(
    private val listener: (GovernmentServiceListItem) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<GovernmentServiceItem> = mutableListOf()

    /**
     * Holds UI elements for single item current list.
     */
    class ServiceItemViewHolder(
        private val binding: SimpleRowBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: GovernmentServiceListItem, listener: (GovernmentServiceListItem) -> Unit) = with(binding) {

            subtitleText.text = item.name
            titleText.text = item.description
            root.setOnClickListener { listener(item) }
        }
    }

    class LabelViewHolder(
        private val binding: LabelBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ServiceGroupHeader) = with(binding) {
            label.text = item.description
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(value: List<GovernmentServiceItem>) {
        items = value
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // For example, the list [header, service, service] gives types 2, 1, 1. Any item that is
        // not a GovernmentServiceListItem falls into type 2 and is bound as a header.
        return when (items[position]) {
            is GovernmentServiceListItem -> 1
            else -> 2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        // The casts rely on getItemViewType having chosen the holder from the same item, so every
        // non-service item must be a ServiceGroupHeader or the cast throws ClassCastException.
        when (holder) {
            is ServiceItemViewHolder -> holder.bind(items[i] as GovernmentServiceListItem, listener)
            is LabelViewHolder -> holder.bind(items[i] as ServiceGroupHeader)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only type 1 builds a service row, and every other type number builds a label row.
        return if (viewType == 1) {
            SimpleRowBinding.inflate(LayoutInflater.from(parent.context), parent, false).let {
                ServiceItemViewHolder(it)
            }
        } else LabelBinding.inflate(LayoutInflater.from(parent.context), parent, false).let {
            LabelViewHolder(it)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
