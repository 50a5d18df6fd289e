/*
 * Shows motorway vignettes in a RecyclerView, one DetailBinding row per vignette. setVignettes
 * replaces the whole list and redraws it, and onBindViewHolder fills each row from the current
 * list. A row shows a type label, plate and country, a validity date, the total and the vignette
 * number. The action button and the row body both hand the vignette to the same listener.
 */
package app.vignette.list2

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.resources2.Strings
import app.transport.formatTotalDiscount
import app.ui.formatDateTime
import app.ui.hide
import app.ui.show
import binding.DetailBinding
import motorway.vignette.MotorwayVignette
import motorway.vignette.VignetteValidity

internal class VignetteListAdapter(
    private val context: Context,
    private val itemSelectedListener: (vignette: MotorwayVignette) -> Unit,
) : RecyclerView.Adapter<VignetteListAdapter.VignetteViewHolder>() {

    /**
     * Starts empty, so getItemCount returns 0 until setVignettes is first called.
     */
    private var vignettes: List<MotorwayVignette> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VignetteViewHolder {
        val binding = DetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The holder reads strings and resources through the parent's context, not through the
        // adapter's context field.
        return VignetteViewHolder(parent.context, binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setVignettes(value: List<MotorwayVignette>) {
        vignettes = value
        // This is a full refresh, so every visible row rebinds and no per-item animations run.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: VignetteViewHolder, position: Int) {
        // The position stays in bounds because getItemCount reports the size of this same list.
        holder.bind(vignettes[position], itemSelectedListener)
    }

    override fun getItemCount(): Int {
        return vignettes.size
    }

    inner class VignetteViewHolder(
        private val context: Context,
        private val binding: DetailBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("DiscouragedApi")
        fun bind(
            item: MotorwayVignette,
            itemSelectedListener: (vignette: MotorwayVignette) -> Unit,
        ) {
            // The vignette type is used as a string resource name; if no resource matches, the id
            // is 0 and the type itself is shown.
            val noteId = context.resources.getIdentifier(
                item.vignetteType,
                "string",
                context.packageName
            )
            binding.noteView.text = if (noteId != 0) context.getString(noteId) else item.vignetteType

            // The vehicleFormat string receives the licence plate number first, then the country
            // code.
            binding.countView.text = context.getString(
                Strings.vehicleFormat,
                item.vehicle.licensePlateNumber,
                item.vehicle.countryCode,
            )


            // Only VALID shows validUntil with the end date. Any other status shows validFrom with
            // the start date and reveals the not-yet-valid label.
            if (item.status == VignetteValidity.VALID) {
                binding.nameView.text = context.getString(Strings.validUntil)
                binding.dateView.text = item.validityEnd.formatDateTime()
                binding.notYetValidLabel.hide()
            } else {
                binding.nameView.text = context.getString(Strings.validFrom)
                binding.dateView.text = item.validityStart.formatDateTime()
                binding.notYetValidLabel.show()
            }

            // The total is formatted through formatTotalDiscount with the totalFormat string.
            binding.priceView.text =
                formatTotalDiscount(context, Strings.totalFormat, item.total)
            // statusView holds the vignette number, not the validity status.
            binding.statusView.text = item.vignetteNumber
            // Listeners are set again on every bind, so a recycled row reports the vignette it
            // currently shows rather than an earlier one.
            binding.actionButton.setOnClickListener { onSelectClick(itemSelectedListener, item, it) }
            binding.contentLayout.setOnClickListener {
                onDetailClick(
                    itemSelectedListener,
                    item,
                    it
                )
            }
        }

        /**
         * Passes the bound vignette to the adapter's listener. onDetailClick does the same, so the
         * action button and the row body behave identically.
         */
        private fun onSelectClick(
            itemSelectedListener: (vignette: MotorwayVignette) -> Unit,
            item: MotorwayVignette,
            view: View,
        ) {
            itemSelectedListener.invoke(item)
        }

        private fun onDetailClick(
            itemSelectedListener: (vignette: MotorwayVignette) -> Unit,
            item: MotorwayVignette,
            view: View,
        ) {
            itemSelectedListener.invoke(item)
        }
    }
}
