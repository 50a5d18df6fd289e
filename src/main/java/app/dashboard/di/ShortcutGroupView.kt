/*
 * Custom layout that lists the given items through a ShortcutAdapter in a recycler view. Its
 * content exists only while the view is attached to a window. Attaching inflates the layout and
 * fills a fresh adapter; detaching unhooks the adapter and removes the inflated views. A view
 * reattached later therefore rebuilds itself from the same items list.
 */
package app.dashboard.di

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding3.ConstraintRecyclerBinding
import app.shortcuts.ShortcutAdapter
import app.ui.DashboardItem

/**
 * The only constructor takes the item list, so this view cannot be inflated from XML.
 */
@SuppressLint("ViewConstructor")
class ShortcutGroupView(context: Context, private val items: List<DashboardItem>) : ConstraintLayout(context) {
    private var binding: ConstraintRecyclerBinding? = null
    private var adapter: ShortcutAdapter? = null

    /**
     * A new binding and adapter are made on each attach, and onDetachedFromWindow drops them with
     * the inflated views.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // attachToRoot is true, so the inflated layout becomes a child of this view.
        this.binding = ConstraintRecyclerBinding.inflate(LayoutInflater.from(getContext()), this, true)
        this.binding?.let { binding ->
            val adapter = ShortcutAdapter(getContext())
            this.adapter = adapter
            binding.recyclerView.setAdapter(adapter)
            // The adapter receives its own ArrayList copy of the items.
            this.adapter?.setItems(ArrayList(items))
        }
    }

    override fun onDetachedFromWindow() {
        binding?.recyclerView?.setAdapter(null)
        adapter = null
        binding = null
        // Removing the children keeps the next attach from stacking a second inflated layout
        // beside the old one.
        removeAllViews()
        super.onDetachedFromWindow()
    }
}
