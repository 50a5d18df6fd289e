/*
 * Lists motorway vignettes one row each and passes the tapped vignette to the listener given at
 * construction. Each row shows the vignette type as a string resource, the plate with its country,
 * the formatted total, the end of validity and the vignette number. Assigning a new list redraws
 * every row.
 */
package ticket.list

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources2.Strings
import app.transport.formatTotalDiscount
import app.ui.formatDateTime
import binding.ConstraintBinding
import motorway.vignette.MotorwayVignette

class TicketListAdapter(private val itemSelectedListener: (vignette: MotorwayVignette) -> Unit) :
    RecyclerView.Adapter<TicketListAdapter.TicketViewHolder>() {

    /**
     * A full refresh on every assignment, so callers replace the list rather than change it in
     * place.
     */
    var items: List<MotorwayVignette> = mutableListOf()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketViewHolder {
        val binding = ConstraintBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The holder keeps the parent's context for resource lookups and string formatting.
        return TicketViewHolder(context = parent.context, binding)
    }

    override fun onBindViewHolder(holder: TicketViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item, itemSelectedListener)
    }

    override fun getItemCount(): Int = items.size

    inner class TicketViewHolder(
        private val context: Context,
        private val binding: ConstraintBinding
    ) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * vignetteType must match a string resource name in the app's package. If it does not,
         * getIdentifier returns 0 and getString throws Resources.NotFoundException.
         */
        @SuppressLint("DiscouragedApi")
        fun bind(
            item: MotorwayVignette,
            itemSelectedListener: (vignette: MotorwayVignette) -> Unit
        ) {
            // The vignette type is the name of a string resource.
            binding.hintView.text = context.getString(
                context.resources.getIdentifier(
                    item.vignetteType,
                    "string",
                    context.packageName
                )
            )
            // The plate number and country code fill the license_plate_with_country format string,
            // in that order.
            binding.detailView.text =
                context.getString(
                    Strings.license_plate_with_country,
                    item.vehicle.licensePlateNumber,
                    item.vehicle.countryCode
                )
            // The total is formatted through the app's formatTotalDiscount helper with the
            // price_format pattern.
            binding.captionView.text = context.formatTotalDiscount(
                Strings.price_format,
                item.total
            )
            binding.subtitleView.text = item.validityEnd.formatDateTime()
            binding.labelView.text = item.vignetteNumber

            // The listener receives the whole vignette, not just an id.
            binding.root.setOnClickListener { itemSelectedListener(item) }
        }
    }
}
