/*
 * Shows usage statistics for one coupon and a paged history of its redemptions. onCreate reads the
 * coupon id, subscribes to the view model's state stream and paged list, and then asks it to load.
 * States go through renderState to bindVoucher, and history pages go to historyAdapter. Statistics
 * that arrive while no view exists are parked in pendingStatistics and bound by onViewCreated. The
 * history header opens and closes by switching between two ConstraintSets cloned from the same
 * layout.
 */
package app.coupon.paging

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Observer
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import app.ui.BaseAppBarFragment
import app.ui.applyLocaleAndHyphenation
import app.ui.bindDisposable
import app.ui.getAuthErrorMessage
import app.ui.getDrawableCompat
import app.ui.getSelectedLocale
import app.ui.hide
import app.ui.setVisible
import app.redemption.RedemptionAdapter
import coupon.model.CouponUsageHistoryItem
import coupon.model.CouponUsageStatistics
import coupon.model.DiscountType
import voucher2.VoucherViewModel
import voucher2.VoucherViewModel.ViewState.Error
import voucher2.VoucherViewModel.ViewState.Loading
import voucher2.VoucherViewModel.ViewState.SuccessVoucherInfo as Success
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.couponvalidator.CouponValidatorModule
import com.obrevik.couponvalidator.databinding.FragmentVoucherStatsBinding
import hg.DrawableIds
import hg.ListLayoutIds
import hg.ListViewIds
import hg.MenuIds
import hg.PluralIds
import hg.StringIds
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.text.NumberFormat
import javax.inject.Inject

class VoucherStatsFragment : BaseAppBarFragment() {

	@Inject
	lateinit var presenter: VoucherViewModel

	private lateinit var couponId: String
	private var couponTitle: String? = null

	/**
	 * Lazy, so the adapter is built once per fragment and outlives each view; onDestroyView
	 * detaches it for that reason.
	 */
	private val historyAdapter by lazy {
		RedemptionAdapter(
				requireContext(),
				resources.displayMetrics.density)
	}

	/**
	 * Both sets are rebuilt by setupConstraintSets each time the view is created, and
	 * toggleExpanded must not run before that.
	 */
	private lateinit var constraintSetClosed: ConstraintSet
	private lateinit var constraintSetOpen: ConstraintSet

	private var expanded: Boolean = false
	/**
	 * A 500 ms ChangeBounds with an accelerating interpolator, used to animate moving between the
	 * two constraint sets.
	 */
	private val expandTransition by lazy {
		TransitionSet().apply {
			setDuration(500)
			setInterpolator(AccelerateInterpolator())
			addTransition(ChangeBounds())
		}
	}
	private val openLabel by lazy { requireContext().getString(StringIds.openLabel) }
	private val closedLabel by lazy { requireContext().getString(StringIds.closedLabel) }
	private val closedIcon by lazy { requireContext().getDrawableCompat(DrawableIds.closedIcon) }
	private val openIcon by lazy { requireContext().getDrawableCompat(DrawableIds.openIcon) }

	private var enabled: Boolean = true

	private var pendingStatistics: CouponUsageStatistics? = null

	override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentVoucherStatsBinding =
		FragmentVoucherStatsBinding::inflate

	override val binding: FragmentVoucherStatsBinding
		get() = viewBinding as FragmentVoucherStatsBinding

	override fun onInitialized() {
		CouponValidatorModule.instance.component.analytics.inject(this)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setHasOptionsMenu(true)

		// The !! makes a fragment created without a "couponId" argument crash here with a
		// NullPointerException.
		couponId = arguments?.getString("couponId")!!

		lifecycle.bindDisposable {
			// Results are moved to the main thread because renderState writes to views.
			presenter.state
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe { renderState(it) }
		}
		presenter.pagedList.observe(
				this,
				Observer { observePagingData(it) })
		// The id is handed over before the load request, so the load and the paged list both refer
		// to this coupon.
		presenter.updateCouponId(couponId)
		presenter.loadCouponUsage(couponId)
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		super.onCreateOptionsMenu(menu, inflater)
		inflater.inflate(MenuIds.menu, menu)
	}

	override fun onDestroyView() {
		// Detaches the adapter that outlives this view, so the RecyclerView being destroyed no
		// longer holds it.
		binding.recyclerView.adapter = null
		super.onDestroyView()
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return when (item.itemId) {
			ListViewIds.back -> {
				presenter.goBack()
				true
			}
			else -> {
				false
			}
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		binding.actionText.text = couponTitle
		binding.recyclerView.layoutManager = LinearLayoutManager(context)
		binding.recyclerView.adapter = historyAdapter
		historyAdapter.addLoadStateListener {
			if (it.source.refresh is LoadState.Loading) {
				showLoading()
			} else {
				hideLoading()
				if (viewBinding == null) return@addLoadStateListener // The view is already destroyed
				// True only when the refresh has finished, paging reports no more rows, and the
				// adapter has zero items. In that case the reveal button and label are hidden, so
				// an empty history cannot be expanded.
				val errorState = (it.source.refresh as? LoadState.NotLoading) != null
						&& it.append.endOfPaginationReached
						&& historyAdapter.itemCount < 1

				binding.revealHistoryButton.setVisible(!errorState)
				binding.revealHistoryLabel.setVisible(!errorState)
			}
		}
		// Must run before any pending statistics are bound, and before a click can reach
		// toggleExpanded.
		setupConstraintSets()
		binding.revealHistoryLabel.setOnClickListener { toggleExpanded() }
		binding.revealHistoryButton.setOnClickListener { toggleExpanded() }
		historyAdapter.refresh()
		// The field is cleared before binding, so a second view creation does not bind the same
		// data again.
		pendingStatistics?.let {
			pendingStatistics = null
			bindVoucher(it)
		}
	}

	override val isFullscreen: Boolean get() = enabled

	override fun createAppBar(parent: ViewGroup): AppBarLayout = inflateAppBarLayout(ListLayoutIds.appBar, parent) {
		with(it.findViewById<MaterialToolbar>(ListViewIds.toolbar)) {
			title = context.getString(StringIds.toolbarTitle)
			navigationIcon = parent.context.getDrawableCompat(DrawableIds.navigationIcon)
		}
	}

	private fun setupConstraintSets() {
		constraintSetClosed = ConstraintSet().apply {
			clone(binding.actionLayout)
		}
		constraintSetOpen = ConstraintSet().apply {
			clone(binding.actionLayout)
			// In ConstraintSet terms, 3 is TOP, 0 is PARENT_ID and 4 is BOTTOM. This ties the
			// divider's top to the parent's bottom, which is the only difference between the open
			// and closed sets.
			connect(binding.dividerView.id, 3, 0, 4)
		}
	}

	/**
	 * Binds the given coupon usage statistics to the UI elements.
	 */
	private fun bindVoucher(
		data: CouponUsageStatistics
	) {
		// Statistics arriving without a view are kept and bound when the view is created again.
		if (viewBinding == null) {
			pendingStatistics = data
			return
		}

		hideLoading()

		binding.actionText.text = data.title.ifEmpty { arguments?.getString("couponTitle") }

		binding.voucherDiscountValue.text = when (data.discountType) {
			DiscountType.HUF -> {
				// Only the digits are kept, so "1 500 Ft" becomes 1500 and is then formatted for
				// the selected locale. If nothing numeric is left, or the digits overflow Int,
				// toInt throws, and the raw discount text is shown instead.
				try {
					val discountValue = data.discount
							.replace(Regex("[^0-9]"), "")
							.toInt()

					val formattedPrice = NumberFormat.getNumberInstance(
							getSelectedLocale())
							.format(discountValue)

					requireContext().getString(StringIds.hufDiscount, formattedPrice)
				} catch (e: Exception) {
					data.discount
				}
			}
			// Percentage values are inserted into the string resource as they are, without number
			// formatting.
			DiscountType.PERCENTAGE -> requireContext().getString(StringIds.percentageDiscount, data.discount)
			else -> data.discount
		}
		if (data.discountType == DiscountType.FREE_TEXT) {
			binding.voucherDiscountValue.applyLocaleAndHyphenation()
		}

		// The count is passed twice: the first picks the plural form and the second fills the
		// placeholder in the chosen string.
		binding.priceText.text = requireContext().resources.getQuantityString(
				PluralIds.usedCouponCount,
				data.usedCouponCount,
				data.usedCouponCount
		)

		// Only HUF coupons show a formatted total discount; every other type hides the total view.
		if (data.discountType == DiscountType.HUF) {
			val formattedPrice = NumberFormat.getNumberInstance(
					getSelectedLocale())
					.format(data.totalDiscount)

			binding.voucherTotalValue.text = requireContext().getString(StringIds.hufDiscount, formattedPrice)
		} else {
			binding.voucherTotalValue.hide()
		}
	}

	private fun observePagingData(data: PagingData<CouponUsageHistoryItem>) {
		// Pages are submitted against the view's lifecycle, so the collection stops when the view
		// is destroyed.
		historyAdapter.submitData(viewLifecycleOwner.lifecycle, data)
		hideLoading()
	}

	private fun toggleExpanded() {
		// The transition must begin before applyTo changes the constraints; otherwise the layout
		// jumps without animating.
		TransitionManager.beginDelayedTransition(binding.actionLayout, expandTransition)

		// Opening sets the label to closedLabel and the icon to openIcon, and closing does the
		// reverse. The flag tracks which of the two sets is currently applied.
		if (!expanded) {
			binding.revealHistoryLabel.text = closedLabel
			binding.revealHistoryButton.setImageDrawable(openIcon)
			constraintSetOpen.applyTo(binding.actionLayout)
			expanded = true
		} else {
			binding.revealHistoryLabel.text = openLabel
			binding.revealHistoryButton.setImageDrawable(closedIcon)
			constraintSetClosed.applyTo(binding.actionLayout)
			expanded = false
		}
	}

	/**
	 * Shows the current state of the view model accordingly.
	 */
	private fun renderState(
		viewState: VoucherViewModel.ViewState
	) {
		when (viewState) {
			Loading -> showLoading()
			is Success -> bindVoucher(viewState.couponUsageStatistics)
			is Error -> {
				// Loading is hidden before the snackbar so a failed load does not leave the
				// spinner running.
				hideLoading()
				showSnackbar(
						requireContext().getAuthErrorMessage(viewState.throwable)
				)
			}
		}
	}

}
