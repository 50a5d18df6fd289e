/*
 * Shows a list of Vehicle entries in a RecyclerView and reports taps through the listener passed
 * to the constructor. setItems replaces the whole list. Each bind fills the image, title, type
 * label and default markers, and attaches a click handler for that vehicle.
 */
package vehicles

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.transport.getVehicleDescriptionResId
import app.transport.getVehicleTitleResId
import app.ui.binding6.ItemBinding
import app.ui.setVisible
import parking6.Vehicle

class VehicleListAdapter(
    private val messageSelectedListener: (Vehicle) -> Unit
) : RecyclerView.Adapter<VehicleListAdapter.VehicleViewHolder>() {

    /**
     * Starts empty, so the item count is zero until setItems is called.
     */
    private var items = emptyList<Vehicle>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VehicleViewHolder {
        // Passing false for attachToParent leaves adding the view to RecyclerView.
        return VehicleViewHolder(ItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * Swaps the list without diffing, so every visible row rebinds. The caller's list reference is
     * kept, so later changes to a mutable list appear only after another notify.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(value: List<Vehicle>) {
        items = value
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: VehicleViewHolder, position: Int) {
        holder.bind(items[position], messageSelectedListener)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class VehicleViewHolder(private val binding: ItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Vehicle, VehicleSelectedListener: (Vehicle) -> Unit) {
            binding.imageView.setImageResource(item.vehicleType.getVehicleDescriptionResId())
            // Example: plate ABC123, country HU and name Work give "ABC123 (HU) - Work". With an
            // empty name the suffix is dropped.
            val title = buildString {
                append("${item.licensePlateNumber} (${item.countryCode})")
                if (item.name.isNotEmpty()) {
                    append(" - ${item.name}")
                }
            }
            binding.subtitleView.text = title
            binding.priceView.setText(item.vehicleType.getVehicleTitleResId())
            // Both default markers follow isDefault together.
            binding.vehicleIsDefault.setVisible(item.isDefault)
            binding.vehicleDefault.setVisible(item.isDefault)
            // Each bind replaces the previous listener, so a recycled row reports the vehicle it
            // currently shows.
            itemView.setOnClickListener { VehicleSelectedListener.invoke(item) }
        }
    }
}
