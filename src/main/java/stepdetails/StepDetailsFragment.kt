/*
 * Displays a Step2Stop card's formatted balance and transaction history, fed by the injected
 * OwnCardViewModel. onCreate subscribes to the view model's state stream on the main thread for
 * the fragment lifecycle. onViewCreated then sets up the list and calls triggerLoad, as
 * pull-to-refresh does later. Each emitted state goes through render: Loading shows progress,
 * Success fills the summary and list, and Error shows an auth-aware message. presenter is
 * lateinit, so it must be set before onCreate reads it.
 */
package stepdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.step2stop.Step2StopModule
import com.obrevik.step2stop.databinding.FragmentStep2stopDetailsBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers as Schedulers
import app.card.Step2StopCard as UserCard
import app.ownCard.OwnCardViewModel
import app.ownCard.OwnCardViewModel.UiState.Error
import app.ownCard.OwnCardViewModel.UiState.Loading
import app.ownCard.OwnCardViewModel.UiState.Success
import app.ui.BaseAppBarFragment
import app.ui.bindDisposable
import app.ui.getAuthErrorMessage
import app.ui.getDrawableCompat
import app.ui.observeHasItems
import app.ui.setVisible
import app.ui.show
import ui.history.HistoryAdapter
import app.card.CardIcons
import app.ui.showError
import resources.Ids
import resources.Step2StopLayouts as Layouts
import resources.Strings
import java.text.NumberFormat
import java.util.Locale
import javax.inject.Inject

class StepDetailsFragment : BaseAppBarFragment() {

    @Inject
    lateinit var presenter: OwnCardViewModel

    private val adapter by lazy { HistoryAdapter() }

    /**
     * Holds the observer returned by observeHasItems; it is reassigned on every view creation.
     */
    private var scrollListener: RecyclerView.AdapterDataObserver? = null

    /**
     * isFullscreen reads this flag, which starts as true.
     */
    private var canNavigateBack = true

    override fun onInitialized() {
        Step2StopModule.instance.component.connectionFlow.onEvent(this)
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentStep2stopDetailsBinding =
        FragmentStep2stopDetailsBinding::inflate

    /**
     * Casts the base class's viewBinding, which is only usable while a view exists; this is why
     * render checks view first.
     */
    override val binding: FragmentStep2stopDetailsBinding
        get() = viewBinding as FragmentStep2stopDetailsBinding

    override val isFullscreen get() = canNavigateBack

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        lifecycle.bindDisposable {
            presenter.state.observeOn(Schedulers.mainThread()).subscribe { render(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding

        // Clips the header's content to its outline, for example the rounded corners of its
        // background.
        binding.headerFrame.clipToOutline = true

        binding.transactionsContainer.setHasFixedSize(true)
        binding.transactionsContainer.layoutManager = LinearLayoutManager(context)
        binding.transactionsContainer.adapter = adapter

        // The boolean passed to the callback drives the list's visibility.
        scrollListener = adapter.observeHasItems {
            binding.transactionsContainer.setVisible(it)
        }

        // Pull-to-refresh and the initial load both go through triggerLoad. The spinner stops
        // when a Success or Error state arrives.
        binding.refreshLayout.setOnRefreshListener {
            loadData()
        }

        loadData()
    }

    override fun createAppBar(parent: ViewGroup): AppBarLayout =
        inflateAppBarLayout(Layouts.appBar, parent) {
            val toolbar = it.findViewById<MaterialToolbar>(Ids.toolbar)
            toolbar.title = toolbar.context.getString(Strings.detailsTitle)
            toolbar.navigationIcon = parent.context.getDrawableCompat(CardIcons.navigationIcon)
        }

    private fun render(state: OwnCardViewModel.UiState) {
        // The subscription lives for the fragment lifecycle, not the view's, so states can arrive
        // with no view, when binding could not be used.
        if (view == null) return
        when (state) {
            Loading -> showLoading()
            is Success -> {
                hideLoading()
                // Success and Error both stop the pull-to-refresh spinner; Loading leaves it as it
                // is.
                binding.refreshLayout.isRefreshing = false
                val card = state.step2StopCard
                renderSummary(card)
            }
            is Error -> {
                hideLoading()
                binding.refreshLayout.isRefreshing = false
                showError(requireContext().getAuthErrorMessage(state.throwable))
            }
        }
    }

    private fun renderSummary(card: UserCard) {
        // Uses grouping for the default locale; for example, 1234.5 formats as 1,234.5 under US
        // English.
        val balance = NumberFormat.getNumberInstance(Locale.getDefault()).format(card.balance)
        adapter.items = card.transActionHistoryList
        binding.errorLabel.text = balance
        // Checked after the new history is assigned, so the test sees this card's transactions.
        if (adapter.items.isEmpty()) {
            binding.noTransactionLabel.show()
        }
        binding.transactionsLabel.show()
        binding.transactionsContainer.show()
    }

    private fun loadData() {
        // Only asks the view model to load; results return through the state subscription set up
        // in onCreate.
        presenter.triggerLoad()
    }

}
