/*
 * Feeds a dropdown whose rows show an item's name and count, highlight the selected item with a
 * check icon, and hide the divider under the last row. setItems keeps a private list and mirrors
 * it into ArrayAdapter's own storage, so the inherited count matches. getView and getItem index
 * the private list, and row views are recycled through a holder kept in the view tag.
 */
package com.obrevik.brineren.eventflow.browser.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import app.data.model.EventBrowserDropdownAdapterItem as EventBrowserDropdownItem
import app.ui.ColorRes
import app.ui.binding5.TicketCardBinding
import app.ui.getColorCompat
import app.ui.hide
import app.ui.resources.LayoutResources
import app.ui.show

class EventBrowserDropdownAdapter(context: Context) :
    ArrayAdapter<EventBrowserDropdownItem<*>>(context, LayoutResources.g) {
    /**
     * getView and getItem index this copy rather than the superclass list.
     */
    private val items = ArrayList<EventBrowserDropdownItem<*>>()

    private fun bind(context: Context, binding: TicketCardBinding, item: EventBrowserDropdownItem<*>, position: Int) {
        binding.titleView.text = item.name
        binding.subtitleView.text = item.count.toString()

        if (item.isSelected) {
            binding.contentLayout.setBackgroundColor(context.getColorCompat(ColorRes.b))
            binding.titleView.setTextColor(context.getColorCompat(ColorRes.e))
            binding.iconView.show()

        } else {
            binding.contentLayout.setBackgroundColor(context.getColorCompat(ColorRes.g))
            binding.titleView.setTextColor(context.getColorCompat(ColorRes.f))
            binding.iconView.hide()
        }

        // Only the last row hides its divider; e.g. with 3 items, position 2 hides it.
        if (position == items.size - 1) {
            binding.dividerView.hide()
        } else {
            binding.dividerView.show()
        }
    }

    fun setItems(itemList: List<EventBrowserDropdownItem<*>>) {
        this.items.clear()
        this.items.addAll(itemList)

        // The superclass list must also be refilled, because getCount is inherited and reads it.
        clear()
        addAll(this.items)
        notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = items[position]
        val holder: BrowserDropdownItemViewHolder
        if (convertView == null) {
            holder = BrowserDropdownItemViewHolder(TicketCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            // The holder is stored in the tag so a recycled convertView can reuse its binding
            // without inflating again.
            holder.root.tag = holder
        } else {
            holder = convertView.tag as BrowserDropdownItemViewHolder
        }
        // bind rewrites every styled property on each call, because a recycled row still holds the
        // previous item's colours and icon state.
        bind(parent.context, holder.binding, item, position)
        return holder.root
    }

    override fun getItem(position: Int): EventBrowserDropdownItem<*> = items[position]

    class BrowserDropdownItemViewHolder(val binding: TicketCardBinding) {
        val root: View = binding.root
    }
}
