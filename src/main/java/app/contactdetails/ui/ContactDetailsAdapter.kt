package app.contactdetails.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.contact.openContactItem
import app.contact.openWebsite
import app.ui.dialPhone
import app.ui.sendEmail
import placedetails.ContactDetailListItem

/**
 * One row per contact detail; a tap acts on it by its view type (see ContactDetail.toViewType):
 * e-mail, phone, website and address open their app, a name or other detail only shows.
 */
class ContactDetailsAdapter(private val items: List<ContactDetailListItem>) :
    RecyclerView.Adapter<ContactDetailsAdapter.ContactViewHolder>() {

    class ContactViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ContactViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        val item = items[position]
        // An address row holds "maps link|address"; only the address part is shown.
        holder.text.text = item.value.substringAfter("|")
        val context = holder.text.context
        holder.text.setOnClickListener(
            when (item.viewType) {
                2 -> { _ -> sendEmail(context, item.value) }
                3 -> { _ -> dialPhone(context, item.value) }
                4 -> { _ -> openWebsite(context, item) }
                6 -> { _ -> openContactItem(context, item) }
                else -> null
            }
        )
    }
}
