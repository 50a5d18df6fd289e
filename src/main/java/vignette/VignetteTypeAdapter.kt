/*
 * Lists motorway vignette types under bold header rows in a RecyclerView and marks the row whose
 * vignetteType equals the selected type. setItems replaces the list and redraws all rows.
 * setSelectedType only stores the value, so the marking changes on the next bind, for example
 * after setItems. Item rows look up their label as a string resource named by vignetteType and
 * report taps to the lambda given at construction.
 */
package vignette

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.resources2.ThemeIds
import binding.ItemBinding
import motorway.vignette.MotorwayVignetteRow
import parking6.BaseRow
import parking6.RowType
import parking6.TitledRow

class VignetteTypeAdapter constructor(
    private val context: Context,
    private val vignetteTypeSelectedListener: (MotorwayVignetteRow) -> Unit,
) : RecyclerView.Adapter<VignetteTypeAdapter.VignetteTypeViewHolder>() {

    private var items: List<BaseRow> = ArrayList()
    /**
     * Compared by equality with each item's vignetteType when a row is bound.
     */
    private var selectedType: String? = null

    /**
     * Does not notify the adapter, so visible rows keep their old marking until they are rebound.
     */
    fun setSelectedType(value: String?){

        selectedType = value

    }

    /**
     * Each holder keeps the parent's context for colors, strings and drawables, and all rows share
     * the ItemBinding layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VignetteTypeViewHolder =
        VignetteTypeViewHolder(
            parent.context,
            ItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        )

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(value: List<BaseRow>) {

        items = value

        notifyDataSetChanged()

    }

    /**
     * Passes the adapter's listener and its selection as it stands at bind time.
     */
    override fun onBindViewHolder(holder: VignetteTypeViewHolder, position: Int) {

        holder.bind(items[position], vignetteTypeSelectedListener, selectedType)

    }

    override fun getItemCount(): Int = items.size

    inner class VignetteTypeViewHolder constructor(
        private val context: Context,
        private val binding: ItemBinding
    ) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            item: BaseRow,
            vignetteTypeSelectedListener: (MotorwayVignetteRow) -> Unit,
            selectedType: String?,
        ) {

            // LIST_ITEM rows must be MotorwayVignetteRow and all other rows must be TitledRow, or
            // the casts throw ClassCastException.
            if (item.rowType == RowType.LIST_ITEM) {

                val vignetteRow = item as MotorwayVignetteRow

                binding.titleView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        ThemeIds.itemTextColor
                    )
                )

                // vignetteType names a string resource; for example, a type "weekly" shows the
                // text of the string resource named weekly. If no resource has that name,
                // getIdentifier returns 0 and getString throws Resources.NotFoundException.
                binding.titleView.text =
                    context.getString(
                        context.resources.getIdentifier(
                            vignetteRow.vignetteType,
                            "string",
                            context.packageName
                        )
                    )

                // Marks the tapped row's icon at once, while the icons of other rows only change
                // when they are rebound with a new selectedType.
                binding.bodyLayout.setOnClickListener {

                    binding.iconView.isSelected = true

                    vignetteTypeSelectedListener(vignetteRow)

                }

                // Set on every bind because a recycled holder may last have shown a bold header.
                binding.titleView.typeface = Typeface.DEFAULT

                val actualType = vignetteRow.vignetteType

                // Overrides any selected state left by an earlier tap or by an earlier row in this
                // holder.
                binding.iconView.isSelected = actualType == selectedType

                itemView.background = ResourcesCompat.getDrawable(
                    context.resources,
                    ThemeIds.itemBackground,
                    null
                )

            } else {

                val headerRow = item as TitledRow

                // Header rows drop any click listener left from an item row this holder last showed.
                binding.bodyLayout.setOnClickListener(null)

                binding.titleView.text = headerRow.title

                // Bold type, the header text color and the header background replace the item
                // styling that a recycled holder may still carry.
                binding.titleView.typeface = Typeface.DEFAULT_BOLD

                binding.titleView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        ThemeIds.headerTextColor
                    )
                )

                itemView.background = ResourcesCompat.getDrawable(
                    context.resources,
                    ThemeIds.headerBackground,
                    null
                )

            }

        }

    }

}
