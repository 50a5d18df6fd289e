/*
 * Lists parking zones as cards, with the first zone code as the title and the zone name as the
 * subtitle. submitZones replaces the whole list and redraws every row. setQuery only stores the
 * code, which marks matching cards as selected the next time they are bound. Tapping a card marks
 * it selected and passes its zone to the listener.
 */
package zones

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.CardBinding
import parking6.ParkingZone

class ZoneAdapter(private val zoneSelectedListener: (ParkingZone) -> Unit) :
    RecyclerView.Adapter<ZoneAdapter.ZoneViewHolder>() {

    /**
     * Replaced as a whole by submitZones.
     */
    private var zones: List<ParkingZone> = ArrayList()
    private var query: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ZoneViewHolder {
        val binding = CardBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ZoneViewHolder(binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submitZones(zones: List<ParkingZone>) {
        this.zones = zones

        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ZoneViewHolder, position: Int) {
        holder.bind(zones[position], zoneSelectedListener, query)
    }

    /**
     * Nothing is redrawn here; the query applies only to rows bound afterwards, such as after the
     * next submitZones.
     */
    fun setQuery(query: String?) {
        this.query = query
    }

    override fun getItemCount() = zones.size

    inner class ZoneViewHolder(private val binding: CardBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ParkingZone, zoneSelectedListener: (ParkingZone) -> Unit, query: String?) {
            with(binding) {
                // Throws if a zone has no codes.
                titleView.text = item.zoneParams.zoneCodes[0]
                subtitleView.text = item.name
                container.setOnClickListener {
                    root.isSelected = true
                    zoneSelectedListener(item)
                }
                // Set on every bind so a recycled card drops selection from an earlier tap; a card
                // is selected only when a code exactly equals the query.
                root.isSelected = item.zoneParams.zoneCodes.contains(query)
            }
        }
    }
}
