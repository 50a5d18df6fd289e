package app.ui.eventsview

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding5.EventListBinding
import app.home.adapter.CapitalFeaturedAdapter
import app.ui.show
import app.ui.hide
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import events.capital.CapitalFeaturedPresenter as EventsPresenter

/**
 * The custom view to display events.
 */
@SuppressLint("ViewConstructor")
class EventsLayout(context: Context, private val presenter: EventsPresenter) : ConstraintLayout(context) {

    private var binding: EventListBinding? = null
    private var adapter: CapitalFeaturedAdapter? = null
    private var disposable: Disposable? = null

    private fun setupList() {
        // Returns early when the binding is gone, so this only works after inflation in
        // onAttachedToWindow.
        val binding = binding ?: return

        binding.titleView.setOnClickListener(this::onActionClicked)

        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = CapitalFeaturedAdapter(context) {
                // Items without a program id ignore taps; the id is narrowed to Int before it
                // reaches the presenter.
                it.alnoLorId?.let { id ->
                    presenter.openEventDetail(id.toInt())
                }
            }.also { this@EventsLayout.adapter = it }
        }
    }

    private fun renderState(state: EventsPresenter.UiModel) {
        // Any state other than Success or Error leaves the current content and visibility as they
        // are.
        when (state) {
            is EventsPresenter.UiModel.Success -> Unit.also {
                adapter?.setItems(state.capitalFeatured)
                binding?.contentGroup?.show()
            }
            is EventsPresenter.UiModel.Error -> binding?.contentGroup?.hide()
            else -> Unit
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Inflation happens on every attach because detach drops the binding and its views, so a
        // re-attached view gets fresh child views.
        binding = EventListBinding.inflate(LayoutInflater.from(context), this)
        setupList()

        // Subscribe to the presenter state and keep the subscription
        disposable = presenter
            .state
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::renderState)
    }

    override fun onDetachedFromWindow() {
        // The subscription is disposed before the binding is cleared, so no late state can reach a
        // released binding.
        disposable?.dispose()
        disposable = null

        adapter = null
        binding = null
        removeAllViews()

        super.onDetachedFromWindow()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onActionClicked(view: View) {
        presenter.openEventsTab()
    }
}
