/*
 * Shows events in a horizontal list and follows an EventListViewModel's state. On attach it
 * inflates its binding, sets up the list and subscribes to state. On detach it disposes the
 * subscription, drops the binding and adapter and removes its children, so each attach builds the
 * views anew. Clicks on items and on firstText go to the view model.
 */
package app.widget2

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.RecyclerGroupBinding
import app.ui.hide
import app.ui.show
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import eventlist2.EventListViewModel
import ticket.list.ui.TicketListAdapter

/**
 * Built only in code with a view model, so the lint check for standard view constructors is
 * silenced.
 */
@SuppressLint("ViewConstructor")
class EventsLayout(
    context: Context,
    private val presenter: EventListViewModel,
) : ConstraintLayout(context) {

    private var binding: RecyclerGroupBinding? = null
    private var adapter: TicketListAdapter? = null
    private var subscription: Disposable? = null

    private fun setupRecycler() {
        // Binding is only set while attached; otherwise setup does nothing.
        val binding = binding?: return
        binding.firstText.setOnClickListener(::onBasketClicked)

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // The also block stores the new adapter in the layout's own field, which render uses.
            adapter = TicketListAdapter(
                context
            ) { program -> presenter.openEventDetail(program) }
                .also { this@EventsLayout.adapter = it }
        }
    }

    private fun onBasketClicked(view: View) {
        presenter.openEventsTab()
    }

    private fun render(state: EventListViewModel.UiModel) {
        // States other than Success and Error leave the view unchanged.
        when (state) {
            is EventListViewModel.UiModel.Success -> {
                adapter?.setItems(state.events.toMutableList())
                binding?.emptyGroup?.show()
            }
            is EventListViewModel.UiModel.Error -> {
                binding?.emptyGroup?.hide()
            }
            else -> Unit
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding = RecyclerGroupBinding.inflate(LayoutInflater.from(context), this)
        setupRecycler()

        // Rendering touches views, so state is observed on the main thread.
        subscription = presenter.state
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::render)
    }

    override fun onDetachedFromWindow() {
        subscription?.dispose()
        subscription = null
        adapter = null
        binding = null
        removeAllViews()
        super.onDetachedFromWindow()
    }
}
