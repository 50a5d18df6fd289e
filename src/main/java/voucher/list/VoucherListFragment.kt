/*
 * Shows the voucher list by rendering the presenter's state stream and sending user actions back
 * to the presenter. The lateinit presenter must be set before onCreate, which subscribes to its
 * state for the fragment's whole lifecycle. onViewCreated wires the RecyclerView and
 * pull-to-refresh, then asks for the first refresh. Each state sets the loading indicator, the
 * refresh spinner and the adapter contents. Tapping a voucher requests camera permission and, on a
 * final result, asks the presenter to read coupon codes.
 */
package voucher.list

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obrevik.couponvalidator.CouponValidatorModule
import com.obrevik.couponvalidator.R
import com.obrevik.couponvalidator.databinding.FragmentVoucherListBinding
import app.ui.BaseAppBarFragment
import app.ui.bindDisposable as disposeOnDestroy
import app.ui.getAuthErrorMessage
import app.ui.hide
import app.ui.observeHasItems
import app.ui.setVisible
import app.ui.show
import di.session.VoucherListPresenter
import di.session.VoucherListPresenter.State.Error as Failed
import di.session.VoucherListPresenter.State.Granted
import di.session.VoucherListPresenter.State.VoucherListLoaded as Loaded
import di.session.VoucherListPresenter.State.Loading
import di.session.VoucherListPresenter.State.NoPermission
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import permissions.FinalResult
import permissions.requestAppPermission
import voucher.VoucherAdapter

/** A list of vouchers. */
class VoucherListFragment : BaseAppBarFragment() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentVoucherListBinding =
        FragmentVoucherListBinding::inflate

    /**
     * Casts the base class's viewBinding to the type produced by bindingInflater.
     */
    override val binding get() = viewBinding as FragmentVoucherListBinding

    /** Presenter that unfurls vouchers. */
    lateinit var presenter: VoucherListPresenter

    /**
     * Lazy because requireContext() only works once the fragment is attached; each item click
     * passes that voucher's id and title to the camera permission flow.
     */
    private val voucherAdapter by lazy {
        VoucherAdapter(requireContext()) { checkCameraPermissionAndNavigateToReader(it.id, it.title) }
    }

    /**
     * Kept so onDestroyView can unregister it, since the adapter is a fragment field and outlives
     * each view.
     */
    private var adapterObserver: RecyclerView.AdapterDataObserver? = null

    override fun onInitialized() =
        CouponValidatorModule.instance.component.repository.onResult(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribing here rather than per view keeps one subscription across view recreation,
        // disposed when the lifecycle is destroyed; states move to the main thread because render
        // updates views.
        lifecycle.disposeOnDestroy { presenter.state.observeOn(AndroidSchedulers.mainThread()).subscribe(::render) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = voucherAdapter
            // The callback gets whether the adapter has items and swaps the empty label for the
            // list, so a Loaded state with no vouchers shows noVouchersLabel.
            adapterObserver = voucherAdapter.observeHasItems {
                noVouchersLabel.setVisible(!it)
                recyclerView.setVisible(it)
            }

            refreshLayout.setOnRefreshListener { presenter.refresh() }
        }
        // Runs on every view creation, including when the fragment comes back from the back stack.
        presenter.refresh()
    }

    override fun onDestroyView() {
        // Unregisters first so the long-lived adapter no longer holds a callback into this view's
        // binding.
        adapterObserver?.let { voucherAdapter.unregisterAdapterDataObserver(it); adapterObserver = null }
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    private fun render(state: VoucherListPresenter.State) {
        when (state) {
            Loading -> {
                showLoading()
                binding.refreshLayout.isRefreshing = true
                // Clears old items while loading so stale vouchers cannot be seen or tapped.
                voucherAdapter.setVouchers(emptyList())
            }

            is Loaded -> {
                hideLoading()
                binding.refreshLayout.isRefreshing = false
                voucherAdapter.setVouchers(state.voucherList)
            }

            is NoPermission -> {
                hideLoading()
                binding.refreshLayout.isRefreshing = false
                voucherAdapter.setVouchers(emptyList())
                showLoginMessageView({ presenter.openUserModule() })
            }

            is Granted -> {
                hideLoading()
                binding.refreshLayout.isRefreshing = false
                voucherAdapter.setVouchers(emptyList())
                // Unlike the other states, this one hides the empty-list label and shows
                // permissionDeniedView instead.
                binding.noVouchersLabel.hide()
                binding.permissionDeniedView.show()
            }

            is Failed -> {
                hideLoading()
                binding.refreshLayout.isRefreshing = false
                // Leaves the current adapter contents as they are and only reports the error.
                showSnackbar(requireContext().getAuthErrorMessage(state.throwable))
            }
        }
    }

    /**
     * The permission request suspends on the main dispatcher; only a FinalResult leads on to
     * reading coupon codes, and any other result does nothing.
     */
    private fun checkCameraPermissionAndNavigateToReader(salesOptionId: String, salesOptionTitle: String): Job =
        CoroutineScope(Dispatchers.Main).launch {
            val result = requestAppPermission(Manifest.permission.CAMERA, R.string.permission_camera_rationale)
            if (result is FinalResult) {
                presenter.readCouponCodes(salesOptionId, salesOptionTitle)
            }
        }
}
