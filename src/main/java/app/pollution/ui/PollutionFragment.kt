/*
 * Shows the latest pollution snapshot for a station as a two-column grid of cards, driven by a
 * presenter's state stream. onCreate subscribes to presenter.state on the main thread for the
 * fragment's lifecycle and renders each UiModel. Loading shows the spinner. Failed and
 * PollutionLoaded hide it and end pull-to-refresh, and a loaded snapshot rebuilds the grid. The
 * presenter is a lateinit field filled by the pollution module's component in onInitialized, and
 * reading it earlier throws.
 */
package app.pollution.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import app.pollution2.PollutionData
import app.pollution2.PollutionDataSnapshot
import app.ui.BaseAppBarFragment
import app.ui.bindDisposable
import app.ui.formatDateTime
import com.obrevik.pollution.PollutionModule
import com.obrevik.pollution.R
import com.obrevik.pollution.databinding.FragmentPollutionBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import pollution3.PollutionPresenter

class PollutionFragment : BaseAppBarFragment() {

    @Inject
    lateinit var presenter: PollutionPresenter

    private fun renderState(result: PollutionPresenter.UiModel) {
        when (result) {
            PollutionPresenter.UiModel.Loading -> showLoading()
            is PollutionPresenter.UiModel.Failed -> {
                hideLoading()
                binding.root.isRefreshing = false
            }
            is PollutionPresenter.UiModel.PollutionLoaded -> {
                hideLoading()
                binding.root.isRefreshing = false
                renderPollution(result.pollutionDataSnapshot)
            }
        }
    }

    private fun renderPollution(snapshot: PollutionDataSnapshot) {
        binding.dateText.text = snapshot.measurementDate?.formatDateTime()
        binding.stationText.text = snapshot.stationName

        // Clearing first stops repeated loads from stacking cards and resets childCount, so
        // placement starts again in the left column.
        binding.valuesGrid.removeAllViews()

        // Readings with a null value are skipped and leave no gap in the grid.
        snapshot.list.forEach { data ->
            if (data.value != null) {
                addPollutionCard(data)
            }
        }
    }

    private fun addPollutionCard(data: PollutionData?) {
        if (data != null) {
            val context = requireContext()
            val view = PollutionValueView(context)
            view.bind(data)
            val count = binding.valuesGrid.childCount
            // The column alternates with the cards already added: with 3 present, 3 % 2 = 1, so
            // the fourth card goes right. Spacing sits on each card's inner side, so the gap falls
            // between the columns.
            val column = if (count % 2 == 0) 0 else 1
            val leftMargin = if (column == 0) 0 else resources.getDimension(R.dimen.cardSpacing).toInt()
            val rightMargin = if (column == 0) resources.getDimension(R.dimen.cardSpacing).toInt() else 0
            // The UNDEFINED row lets GridLayout put the card in the next free row, and weight 1f
            // with width 0 makes both columns share the width equally.
            val layoutParams = GridLayout.LayoutParams(
                GridLayout.spec(GridLayout.UNDEFINED, 1f),
                GridLayout.spec(column, 1f)
            ).apply {
                width = 0
                topMargin = resources.getDimension(R.dimen.topMargin).toInt()
                setMarginEnd(rightMargin)
                setMarginStart(leftMargin)
            }

            binding.valuesGrid.addView(view, layoutParams)
        }
    }

    /* Initialization */

    override fun onInitialized() {
        PollutionModule.getInstance().client.getComponent().onPollutionReceived(this)
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPollutionBinding =
        FragmentPollutionBinding::inflate

    override val binding: FragmentPollutionBinding
        get() = viewBinding as FragmentPollutionBinding

    /* Lifecycle */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycle.bindDisposable {
            presenter
                .state
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    renderState(it)
                }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The refresh spinner is cleared only when a Failed or PollutionLoaded state arrives in
        // renderState.
        binding.root.setOnRefreshListener {
            presenter.loader
        }
    }

}
