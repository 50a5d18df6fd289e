/*
 * Shows the user's billing entries in a pull-to-refresh list, driven by the BillingViewModel state
 * stream. The stream is subscribed in onCreate and rendered only while a view exists; onResume and
 * pull-to-refresh both call retry to reload. In test mode the add button starts the
 * camera-permission and QR scan flow, and otherwise it opens login. The same test-mode flag
 * decides whether rows show a QR button.
 */
package app.billing.ui

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.billing6.BillingViewModel
import app.billing7.BillingInformationAdapter
import app.ui.BaseAppBarFragment
import app.ui.R
import app.ui.getStemXErrorMessage
import app.ui.bindDisposable
import app.ui.getDrawableCompat
import app.ui.observeHasItems
import app.ui.setVisible
import app.ui.showErrorDialog
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.billing.BillingModule
import com.obrevik.billing.databinding.FragmentBillingListBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import permissions.FinalResult
import permissions.requestAppPermissionIfNotDeniedBefore

class BillingListFragment : BaseAppBarFragment() {

    /**
     * presenter and configuration are lateinit, so both must be assigned before onCreate
     * subscribes to state and before the adapter is first read, or access throws.
     */
    lateinit var presenter: BillingViewModel

    lateinit var configuration: BillingModule.BillingConfiguration

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentBillingListBinding =
        FragmentBillingListBinding::inflate
    override val binding get() = viewBinding as FragmentBillingListBinding

    /**
     * Created once per fragment instance and reused when the view is recreated, which is why
     * onDestroyView detaches it from the RecyclerView and unregisters its observer.
     */
    private val adapter by lazy {
        BillingInformationAdapter(
            showQRButton = configuration.isTestMode,
            billingInformationSelectedListener = { presenter.openBillingDetails(it) },
            ixmeNixSelectedListener = { presenter.showQr(it) }
        )
    }
    private var adapterDataObserver: RecyclerView.AdapterDataObserver? = null
    private var appBarEnabled = true
    override val isFullscreen: Boolean
        get() = appBarEnabled

    override fun onInitialized() {
        BillingModule.getInstance().component.billingDetailModule.onEvent(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.bindDisposable {
            presenter.state
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { if (view != null) renderState(it) }
        }
    }

    override fun onDestroyView() {
        adapterDataObserver?.let {
            adapter.unregisterAdapterDataObserver(it)
            adapterDataObserver = null
        }
        binding.billingDetailsListHolder.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Reloads each time the fragment returns to the foreground, not only on first display.
        presenter.retry()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.billingDetailsListHolder.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@BillingListFragment.context)
            adapter = this@BillingListFragment.adapter
        }
        // The returned observer is kept so onDestroyView can unregister it; when the adapter is
        // empty the empty label shows and the list hides.
        adapterDataObserver = adapter.observeHasItems { hasItems ->
            binding.noBillingDetailsLabel.setVisible(!hasItems)
            binding.billingDetailsListHolder.setVisible(hasItems)
        }
        binding.addButton.setOnClickListener { onScanClick(it) }
        binding.refreshLayout.setOnRefreshListener { onRefresh() }
    }

    private fun onScanClick(view: View) {
        if (configuration.isTestMode) {
            checkCameraPermissionAndNavigateToScanner()
        } else {
            presenter.openLogin()
        }
    }

    private fun onRefresh() {
        presenter.retry()
    }

    private fun renderState(state: BillingViewModel.State) {
        // Loading and Idle clear the list, while Error leaves the current items in place and only
        // shows a dialog.
        when (state) {
            BillingViewModel.State.Loading -> {
                showLoading()
                binding.refreshLayout.isRefreshing = true
                adapter.items = mutableListOf()
            }

            is BillingViewModel.State.BillingListLoaded -> {
                hideLoading()
                binding.refreshLayout.isRefreshing = false
                adapter.items = state.billingList.toMutableList()
            }

            BillingViewModel.State.Idle -> {
                hideLoading()
                binding.refreshLayout.isRefreshing = false
                adapter.items = mutableListOf()
                // The login prompt's action opens the user module.
                showLoginMessageView({ presenter.openUserModule() })
            }

            is BillingViewModel.State.Error -> {
                hideLoading()
                binding.refreshLayout.isRefreshing = false
                showErrorDialog(requireContext().getStemXErrorMessage(state.throwable))
            }
        }
    }

    private fun checkCameraPermissionAndNavigateToScanner(): Job {
        return CoroutineScope(Dispatchers.Main).launch {
            // Only a FinalResult from the permission request leads to scanning; any other result
            // falls back to opening login, the same as outside test mode.
            when (this@BillingListFragment.requestAppPermissionIfNotDeniedBefore(
                permission = Manifest.permission.CAMERA
            )) {
                is FinalResult -> {
                    presenter.scanQrCode()
                }

                else -> {
                    presenter.openLogin()
                }
            }
        }
    }

    override fun createAppBar(parent: ViewGroup) = inflateAppBarLayout(R.layout.s_article, parent) {
        it.findViewById<MaterialToolbar>(R.id.article_reader_toolbar).apply {
            title = context.getString(R.string.title_booked_stems)
            navigationIcon = parent.context.getDrawableCompat(R.drawable.blue_button_round)
        }
    }
}
