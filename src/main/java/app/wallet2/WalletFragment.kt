/*
 * Shows the wallet as a list of item views built from WalletPresenter state. The presenter is
 * injected in onInitialized and its state is subscribed in onCreate under a lifecycle-bound
 * disposable. onViewCreated and swipe-to-refresh both call refresh. renderState maps Loading,
 * Success and Error to the loader, the refresh indicator, the item list or a snackbar.
 * onDestroyView clears the views and drops the binding, so later emissions are ignored.
 */
package app.wallet2

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.core.view.get
import app.ui.BaseAppBarFragment
import app.ui.WalletItem
import app.ui.bindDisposable
import app.ui.getAuthErrorMessage
import app.ui.setMargins
import app.ui.setVisible
import app.wallet.WalletPresenter
import app.wallet.WalletPresenter.UiModel
import com.obrevik.wallet.R
import com.obrevik.wallet.WalletModule
import com.obrevik.wallet.databinding.FragmentWalletBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class WalletFragment : BaseAppBarFragment() {

    @Inject lateinit var presenter: WalletPresenter
    @Inject lateinit var walletComponentBuilder: WalletModule.ComponentBuilder

    override val bindingInflater = FragmentWalletBinding::inflate

    /**
     * Lazy so resources are read only once the fragment is attached; the pixel size is truncated
     * to Int.
     */
    private val itemSpacing by lazy {
        resources.getDimension(R.dimen.item_spacing).toInt()
    }
    private val itemPadding by lazy {
        resources.getDimension(R.dimen.item_padding).toInt()
    }

    /**
     * Throws if read after onDestroyView has set viewBinding to null.
     */
    override val binding: FragmentWalletBinding
        get() = viewBinding as FragmentWalletBinding

    override fun onInitialized() {
        WalletModule.requireInstance().component.getWalletScreen().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)

        // Subscribed in onCreate, so it outlives the view and can deliver while no view exists.
        lifecycle.bindDisposable {
            presenter.state
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::renderState)
        }
    }

    override fun onDestroyView() {
        hideLoading()
        clearWalletItems()

        binding.swipeRefresh.isRefreshing = false
        // Done after the cleanup above, which still needs the binding.
        viewBinding = null

        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.swipeRefresh.setOnRefreshListener {
            presenter.refresh()
        }

        presenter.refresh()
    }

    private fun renderState(model: UiModel) {
        // Skips models that arrive between view teardown and recreation.
        if (viewBinding == null) return
        when (model) {
            is UiModel.Success -> {
                hideLoading()
                binding.swipeRefresh.isRefreshing = false
                renderWalletItems(model.walletItemList)
            }
            UiModel.Loading -> {
                showLoading()
                binding.swipeRefresh.isRefreshing = true
            }
            is UiModel.Error -> {
                hideLoading()
                binding.swipeRefresh.isRefreshing = false
                showSnackbar(requireContext().getAuthErrorMessage(model.throwable))
            }
        }
    }

    private fun renderWalletItems(items: List<WalletItem>) {
        // Rebuilds the list on each Success so old views never accumulate.
        clearWalletItems()
        updateEmptyState(isEmptyWallet = items.isEmpty())

        items.forEachIndexed { index, walletItem ->
            val view = walletItem.createView(requireContext())
            view.layoutParams = ViewGroup.MarginLayoutParams(MATCH_PARENT, WRAP_CONTENT)
            // Grows with the index: with a spacing of 8 px, items 0, 1 and 2 get 0, 8 and 16.
            val topMargin = index * itemSpacing
            // Only the last item gets extra bottom padding
            val bottomMargin = if (index == items.lastIndex) itemPadding else 0

            binding.walletItemHolder.addView(view)
            // The child read back by index is the view just added, because the holder was emptied
            // first.
            binding.walletItemHolder[index].setMargins(0, topMargin, 0, bottomMargin)
        }
    }

    private fun clearWalletItems() {
        binding.walletItemHolder.removeAllViews()
    }

    private fun updateEmptyState(isEmptyWallet: Boolean) {
        binding.noWalletItemsLabel.setVisible(isEmptyWallet)
        // Exactly one of the empty label and the item holder is visible.
        binding.walletItemHolder.setVisible(!isEmptyWallet)
    }
}
