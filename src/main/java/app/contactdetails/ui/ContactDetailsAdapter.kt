package app.contactdetails.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutIds
import placedetails.ContactDetailListItem

/** Lists contact details (address, phone, ...), one row showing each value. */
class ContactDetailsAdapter(
    private val items: List<ContactDetailListItem>,
) : RecyclerView.Adapter<ContactDetailsAdapter.ViewHolder>() {

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun getItemViewType(position: Int): Int = items[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.contactDetailItem, parent, false) as TextView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.textView.text = items[position].value
    }

    override fun getItemCount(): Int = items.size
}
