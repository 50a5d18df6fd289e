/*
 * Shows a searchable list of cities, and tapping a city hands it to the presenter to navigate to
 * product types. In onCreate the fragment subscribes to the presenter's state stream on the main
 * thread and draws each ViewState in render. onViewCreated wires up the list and pull-to-refresh,
 * then starts the first refresh. Search text reaches the presenter through setSearchQuery followed
 * by refresh, either at once on submit or after an 800 ms pause while typing. When the loaded
 * state carries a last purchased product, it appears as a tappable card that starts purchase
 * preparation for that product.
 */
package torvirio.ui

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.teldetec.TeldeTecModule
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.binding.FragmentTorviRioBinding
import app.billing2.CityProductOwners
import app.billing2.Product
import app.citylist.CityListPresenter
import app.city.CityListAdapter
import app.transport.formatTotalDiscount
import app.ui.BaseAppBarFragment
import app.ui.bindDisposable
import app.ui.getStemXErrorMessage
import app.ui.showErrorMessage
import app.ui.showRetry
import app.ui.getDrawableCompat
import app.ui.hide
import app.ui.show
import app.ui.nullIfEmpty
import parking6.BaseRow
import parking6.RowType
import parking6.TitledRow
import productowner.contract.R
import productview.bindHeaderImages

class TorviRioFragment : BaseAppBarFragment() {

    @Inject
    lateinit var presenter: CityListPresenter

    @Inject
    lateinit var configuration: TeldeTecModule.Configuration

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentTorviRioBinding =
        FragmentTorviRioBinding::inflate

    /**
     * Kept so onDestroyView can dismiss an open info dialog together with the view.
     */
    private var infoDialog: AlertDialog? = null

    /**
     * Assigned only when the first typing countdown starts, so cancelSearchCountdown checks
     * isInitialized before cancelling it.
     */
    private lateinit var searchTextChangeCountDownJob: Job

    /**
     * Created on first access, which is in onCreate, and needs an attached context. A click hides
     * the keyboard before navigating.
     */
    private val cityAdapter: CityListAdapter by lazy {
        CityListAdapter(requireContext()) { productCity ->
            hideKeyboard()
            presenter.navigateToProductTypes(productCity)
        }
    }

    override val isFullscreen: Boolean = true

    var hasBackNavigation: Boolean = true

    override val binding: FragmentTorviRioBinding get() = viewBinding as FragmentTorviRioBinding

    override fun onInitialized() {
        // Passes this fragment to the cityInteractorCallback of the TeldeTecModule singleton's
        // component.
        TeldeTecModule.instance.component.cityInteractorCallback.onResult(this)
    }

    override fun createAppBar(parent: ViewGroup): AppBarLayout =
        inflateAppBarLayout(R.layout.search_app_bar, parent) {

            val toolbar = it.findViewById<MaterialToolbar>(R.id.toolbar)
            toolbar.title = toolbar.context.getString(R.string.torviRioTitle)
            toolbar.navigationIcon = parent.context.getDrawableCompat(R.drawable.ic_back)

            // Submitting cancels any pending countdown, so the same query is not sent a second
            // time when the 800 ms delay ends.
            it.findViewById<SearchView>(R.id.searchView)
                .setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(query: String): Boolean {
                        cancelSearchCountdown()
                        submitSearch(query)
                        return true
                    }

                    override fun onQueryTextChange(query: String): Boolean {
                        searchWithCountDown(query)
                        return true
                    }
                })
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment has no arguments, but the city id itself may be
        // absent, which leaves the selection null.
        cityAdapter.selectedCityId = requireArguments().getString("ARGUMENT_SELECTED_CITYID")
        // Rendering touches views, so observeOn moves every emitted state onto the main thread
        // before render runs.
        lifecycle.bindDisposable {
            presenter.state
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { render(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            torviRio.setHasFixedSize(true)
            torviRio.layoutManager = LinearLayoutManager(context)
            torviRio.adapter = cityAdapter
            swipeRefreshLayout.setOnRefreshListener { presenter.refresh() }
            lastPurchasedTicket.description.hide()
            lastPurchasedTicketContentHolder.hide()
        }
        // Loads the list as soon as the view exists; later loads come from swipe-to-refresh or a
        // search.
        presenter.refresh()
    }

    override fun onDestroyView() {
        // Detaching the adapter lets the RecyclerView drop its hold on the adapter, which outlives
        // the view because it is lazily held by the fragment.
        binding.torviRio.adapter = null
        infoDialog?.dismiss()
        infoDialog = null
        super.onDestroyView()
    }

    /**
     * Loading is the only state that sets isRefreshing to true; every other state clears it.
     */
    private fun render(state: CityListPresenter.ViewState) {
        when (state) {
            CityListPresenter.ViewState.Loading -> {
                showLoading()
                binding.swipeRefreshLayout.isRefreshing = true
                // Clears old rows so stale cities are not shown under the loading indicator.
                cityAdapter.setItems(emptyList())
            }
            is CityListPresenter.ViewState.CityListLoaded -> {
                hideLoading()
                with(binding) {
                    swipeRefreshLayout.isRefreshing = false
                    if (state.cityList.isNotEmpty()) {
                        noCitiesLabel.hide()
                        torviRio.show()
                        cityAdapter.setItems(buildRows(state.cityList))
                    } else {
                        noCitiesLabel.show()
                        // An empty result hides the list and shows the label but does not clear
                        // the adapter, which Loading already emptied.
                        torviRio.hide()
                    }
                    val lastPurchased = state.lastPurchasedTicket
                    if (lastPurchased != null) {
                        showLastPurchasedTicket(lastPurchased)
                    } else {
                        lastPurchasedTicketContentHolder.hide()
                    }
                }
            }
            CityListPresenter.ViewState.LoggedOut -> {
                hideLoading()
                binding.swipeRefreshLayout.isRefreshing = false
                cityAdapter.setItems(emptyList())
                // The retry action opens the user module instead of refreshing, since this state
                // means the user is logged out.
                showRetry { presenter.openUserModule() }
            }
            is CityListPresenter.ViewState.Error -> {
                hideLoading()
                binding.swipeRefreshLayout.isRefreshing = false
                val context = requireContext()
                // Error leaves the current rows in place and only shows a message built from the
                // throwable.
                showErrorMessage(context.getStemXErrorMessage(state.throwable))
            }
        }
    }

    // Highlighted cities are listed first under their own header, followed by all cities.
    private fun buildRows(cityList: List<CityProductOwners>): List<BaseRow> {
        val rows = mutableListOf<BaseRow>()
        // A city is highlighted when its cityId equals the second value of any configured
        // key-value pair. Example: for cities A, B and C where only B matches, the rows are
        // header, B, the "all" header, then A, B and C, so B appears twice. With no match the rows
        // are just the city list.
        val highlighted = cityList.filter { city ->
            configuration.getKeyValuePairs().any { city.cityId == it.second }
        }
        if (highlighted.isNotEmpty()) {
            rows.add(TitledRow(RowType.HEADER_ITEM, getString(R.string.teldeTecHighlightedLabel)))
            rows.addAll(highlighted)
            rows.add(TitledRow(RowType.HEADER_ITEM, getString(R.string.all)))
        }
        rows.addAll(cityList)
        return rows
    }

    private fun showLastPurchasedTicket(product: Product) {
        binding.lastPurchasedTicketContentHolder.show()
        with(binding.lastPurchasedTicket) {
            header.titleText.text = product.productName
            subtitle.text = formatTotalDiscount(requireContext(), R.string.lastPurchasedTicketDiscount, product.costInfo)
            bindHeaderImages(requireContext(), header.root, product.facadeElements)
            val infoStringValue = product.productDescription.nullIfEmpty()
            // The info button is configured only when the description is non-empty after
            // nullIfEmpty.
            if (infoStringValue != null) {
                infoButton.setImageResource(R.drawable.ic_info)
                infoButton.setOnClickListener { showInfoDialog(infoStringValue) }
            }
            root.setOnClickListener {
                // Clears the selected city before asking the presenter to prepare a purchase with
                // the product's ownerId and productId.
                cityAdapter.selectedCityId = null
                presenter.purchasePrepare(product.ownerId, product.productId)
            }
        }
    }

    private fun showInfoDialog(html: String) {
        // A new WebView is created for each dialog, and its HTML is loaded after the dialog is
        // shown.
        val webView = WebView(requireContext())
        infoDialog = AlertDialog.Builder(requireContext()).setView(webView)
            .setNeutralButton(requireContext().getString(R.string.close)) { _, _ -> }
            .show()
        webView.loadData(html, "text/html", "utf-8")
    }

    private fun submitSearch(query: String) {
        presenter.setSearchQuery(query)
        presenter.refresh()
    }

    // Queries of one or two characters are ignored; others are submitted after a short pause in typing.
    private fun searchWithCountDown(query: String) {
        // Example: "ab" is ignored, while "abc" and the empty string both start a countdown, so
        // clearing the field resets the search after the pause.
        if (query.isNotEmpty() && query.length < 3) {
            return
        }
        cancelSearchCountdown()
        // Any earlier job is cancelled first, so only the last query typed within 800 ms is
        // submitted. Example: typing "abc" and then "abcd" within 800 ms submits only "abcd".
        searchTextChangeCountDownJob = CoroutineScope(Dispatchers.Main).launch {
            delay(800L)
            submitSearch(query)
        }
    }

    private fun cancelSearchCountdown() {
        if (::searchTextChangeCountDownJob.isInitialized) {
            searchTextChangeCountDownJob.cancel()
        }
    }

}
