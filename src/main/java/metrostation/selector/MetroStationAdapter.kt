/*
 * Shows metro lines as a list of text rows and reports the tapped row's validation code to the
 * listener given at construction. Each holder shows a line's name and wires its click to that
 * listener. Assigning a new list redraws the whole list.
 */
package metrostation.selector

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ViewTextBinding
import app.billing2.MetroLinesResponse

class MetroStationAdapter(
    private val context: Context,
    private val metroStationSelectedListener: (station: String) -> Unit,
) : RecyclerView.Adapter<MetroStationAdapter.StationViewHolder>() {

    var selectedStation: String? = null

    /**
     * Any assignment refreshes every row at once, so callers must assign a new list to change the
     * rows. Changing the old list in place does not redraw anything.
     */
    var items: List<MetroLinesResponse> = mutableListOf()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StationViewHolder {
        val binding = ViewTextBinding.inflate(LayoutInflater.from(context), parent, false)
        return StationViewHolder(binding = binding)
    }

    override fun onBindViewHolder(holder: StationViewHolder, position: Int) {
        holder.bind(metroStation = items[position], metroStationSelectedListener)
    }

    override fun getItemCount(): Int = items.size

    inner class StationViewHolder(private val binding: ViewTextBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            metroStation: MetroLinesResponse,
            metroStationListener: (station: String) -> Unit
        ) {
            binding.messageText.text = metroStation.name
            // The listener gets the validation code, not the name shown in the row.
            binding.root.setOnClickListener {
                metroStationListener(metroStation.validationCode)
            }
        }
    }
}
