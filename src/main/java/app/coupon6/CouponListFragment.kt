/*
 * Shows coupons in a two-column grid, either limited to one place through argument_place_guid or
 * to favorites, and lets the user open a coupon or toggle its favorite flag. The injected
 * CouponListViewModel loads the list on every resume and on pull-to-refresh. Its state stream is
 * observed on the main thread for the view's lifetime, and render turns each state into adapter
 * contents, the refresh indicator and messages. A successful favorite toggle patches the adapter
 * items locally instead of reloading them. The lazily created adapter belongs to the fragment and
 * is reused by every new view, so onDestroyView detaches it and its observer.
 */
package app.coupon6

import app.coupon8.CouponAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obrevik.coupon.QuasaZo
import coupons.CouponListViewModel
import coupons.CouponListViewModel.CouponListState
import databinding.FragmentCouponListBinding
import app.coupon.decoration.GridSpacingItemDecoration
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import app.image.ImageRepository
import app.coupon4.Coupon
import res.R
import app.ui.BaseAppBarFragment
import app.ui.InAppReview
import app.ui.bindDisposable
import app.ui.getAuthErrorMessage
import app.ui.observeHasItems
import app.ui.setVisible
import app.ui.showErrorMessage

/**
 * Display a list of [Coupon]s.
 */

class CouponListFragment : BaseAppBarFragment(){

    /**
     * Casts the base class's viewBinding, so reading it after onDestroyView has set viewBinding to
     * null fails the cast.
     */
    override val binding get() = viewBinding as FragmentCouponListBinding

    @Inject
    lateinit var presenter: CouponListViewModel

    @Inject
    lateinit var mediaService: ImageRepository

    /**
     * Built on first use and kept across view recreation. The first callback opens the coupon's
     * details. The second asks the view model to toggle the favorite, and the result comes back as
     * SuccessToggleFavorite.
     */
    private val couponAdapter: CouponAdapter by lazy {
        CouponAdapter(
            requireContext(),
            mediaService,
            { coupon -> presenter.openCouponDetails(coupon.id) },
            { coupon -> presenter.toggleFavorite(coupon.id) },
        )
    }
    /**
     * Kept so that onDestroyView can unregister it, otherwise every recreated view would add
     * another observer to the shared adapter that writes into a dead binding.
     */
    private var adapterDataObserver: RecyclerView.AdapterDataObserver? = null

    /**
     * Both values are read once in onCreate and reused for every load. favoritesOnly also selects
     * the empty-label text and the filter in toggleFavorite.
     */
    private var placeGuid: String? = null
    private var favoritesOnly: Boolean = false

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentCouponListBinding =
        FragmentCouponListBinding::inflate

    override fun onInitialized() {
        // The lazy couponAdapter reads mediaService, so this injection has to happen before the
        // adapter is first used.
        QuasaZo.instance.component.getCouponStore().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The menu starts hidden, and onResume turns it on only when a place guid was given.
        setHasOptionsMenu(false)

        // If there is no arguments bundle, placeGuid is null and favoritesOnly is false.
        placeGuid = arguments?.getString("argument_place_guid")
        favoritesOnly = arguments?.getBoolean("is_favorites_list")
            ?: false
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.coupon_menu, menu)
    }

    override fun onDestroyView() {
        // Unregister before the binding is dropped, so the adapter stops calling into views that
        // are about to be released.
        adapterDataObserver?.let {
            couponAdapter.unregisterAdapterDataObserver(it)
            adapterDataObserver = null
        }
        // Detaching the adapter from the RecyclerView has to happen while binding is still
        // readable, which is before viewBinding is nulled.
        binding.couponListHolder.adapter = null
        viewBinding = null
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the scorecard item is handled here, and returning false lets other handlers deal
        // with any other item.
        return if (item.itemId == R.id.scorecard) {
            presenter.openLanlaTo()
            true
        } else {
            false
        }
    }

    override fun onResume() {
        super.onResume()
        // Loads again every time the fragment resumes, so the list is refreshed whenever the
        // screen comes back to the foreground.
        presenter.loadCouponList(placeGuid, favoritesOnly)
        setHasOptionsMenu(placeGuid != null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fun refreshCoupons() {
            presenter.loadCouponList(placeGuid, favoritesOnly)
        }

        binding.swipeRefreshLayout.setOnRefreshListener {
            refreshCoupons()
        }

        binding.couponListHolder.run {
            // Tells RecyclerView that content changes don't alter its own size, which avoids a
            // full relayout when items change.
            setHasFixedSize(true)
            adapter = couponAdapter
            layoutManager = GridLayoutManager(requireContext(), 2)
            addItemDecoration(
                GridSpacingItemDecoration(
                    2,
                    requireContext().resources.getDimensionPixelSize(R.dimen.coupon_margin)
                )
            )
        }

        // Show the empty label instead of the list while the adapter has no items
        adapterDataObserver = couponAdapter.observeHasItems { hasItems ->
            binding.noCouponsLabel.setVisible(!hasItems)
            binding.couponListHolder.setVisible(hasItems)
        }

        // Subscribed once per view; render touches the binding, so states arrive only while a
        // view exists.
        viewLifecycleOwner.lifecycle.bindDisposable {
            // observeOn is needed because render changes views and adapter items, which must
            // happen on the main thread.
            presenter.state
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { state -> render(state) }
        }

        // In favorites mode the default empty text is replaced.
        if (favoritesOnly){
            binding.noCouponsLabel.setText(getString(R.string.empty_favorites))

        }
        // Only place-scoped lists may lead to a review request.
        placeGuid?.let{
            InAppReview.maybeRequestReview(requireContext(), requireActivity())
        }
    }

    /**
     * Maps each state to the spinner, list contents and messages. Every branch except Loading
     * stops the refresh spinner and calls hideLoading.
     */
    private fun render(state: CouponListState) {
        when (state) {
            CouponListState.Loading -> {
                showLoading()
                binding.swipeRefreshLayout.isRefreshing = true
            }

            is CouponListState.CouponListLoaded -> {
                hideLoading()
                binding.swipeRefreshLayout.isRefreshing = false
                couponAdapter.items = state.couponList
            }

            is CouponListState.SuccessToggleFavorite -> {
                hideLoading()
                binding.swipeRefreshLayout.isRefreshing = false
                // Updates the current items in place instead of asking for a full reload.
                toggleFavorite(state.couponId)
            }

            // Empty clears the list and shows a login prompt whose action goes to the login
            // screen.
            CouponListState.Empty -> {
                hideLoading()
                binding.swipeRefreshLayout.isRefreshing = false
                couponAdapter.items = emptyList()
                showLoginMessageView({
                    presenter.navigateToLogin()
                })
            }

            is CouponListState.Error -> {
                hideLoading()
                binding.swipeRefreshLayout.isRefreshing = false
                showErrorMessage(requireContext().getAuthErrorMessage(state.throwable))
            }
        }
    }

    private fun showFavoritesToast(isFavorite: Boolean) {
        if (isFavorite) {
            showErrorMessage(requireContext().getString(R.string.couponAddedToFavoritesLabel))
        } else {
            showErrorMessage(requireContext().getString(R.string.couponRemovedFromFavoritesLabel))
        }
    }

    /**
     * Flips isFavorite on the coupon matching couponId, and in favorites mode drops any coupon
     * that is no longer a favorite. For example, with favoritesOnly, items [A(fav), B(fav)] and
     * couponId B, B becomes non-favorite and is filtered out, so the adapter shows [A] and the
     * "removed" message appears.
     */
    private fun toggleFavorite(couponId: String) {

        // Stays false when no item matches, and then the "removed" message is shown.
        var isFavorite = false
        val newItems = couponAdapter.items
            .map { coupon ->
                if (coupon.id == couponId) {
                    isFavorite = !coupon.isFavorite
                    coupon.copy(isFavorite = isFavorite)
                } else {
                    coupon
                }
            }
            .filter { coupon ->
                if (favoritesOnly) {
                    coupon.isFavorite
                } else {
                    true
                }
            }

        couponAdapter.items = newItems
        showFavoritesToast(isFavorite)
    }

    companion object {
        /**
         * Sets only is_favorites_list, so placeGuid stays null for fragments created here and
         * their options menu stays hidden.
         */
        fun newInstance(isFavoritesList: Boolean): CouponListFragment {
            val fragment = CouponListFragment()
            val args = Bundle()
            args.putBoolean("is_favorites_list", isFavoritesList)
            fragment.arguments = args
            return fragment
        }
    }

}
