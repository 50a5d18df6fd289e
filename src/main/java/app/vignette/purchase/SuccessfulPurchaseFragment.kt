/*
 * Shows the summary screen after a vignette purchase, filling its text fields from fragment
 * arguments keyed by the companion constants. The presenter is injected in onInitialized and is
 * used by both the done button and isEnabled, which each call openTabByMenuItem. onCreate clears
 * CurrentSessionHolder, and onViewCreated binds the arguments into the SummaryBinding views and
 * wires the button. The app bar comes from a shared layout whose toolbar title is set by
 * ToolbarConfigurer.
 */
package app.vignette.purchase

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import binding.SummaryBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.nmfrvignette.NmfrVignetteModule
import javax.inject.Inject
import app.vignette.navigation.VignetteTabNavigator
import app.parking.CurrentSessionHolder
import app.resources2.LayoutIds
import app.resources2.Strings
import app.resources2.ViewIds
import app.transport.formatTotalDiscount
import app.ui.BaseAppBarFragment
import app.ui.Toggleable

class SuccessfulPurchaseFragment : BaseAppBarFragment(), Toggleable {

	override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SummaryBinding
		get() = { layoutInflater, viewGroup, b ->
			SummaryBinding.inflate(
				layoutInflater,
				viewGroup,
				b
			)
		}

	/**
	 * Only assigned here, so isFullscreen reports true.
	 */
	private var showsBackButton = true

	@Inject
	lateinit var presenter: VignetteTabNavigator

	@SuppressLint("DiscouragedApi")
	private fun bindDetails() {
		with(binding) {
			// When this argument is absent the let block is skipped and footerText keeps the text
			// from the layout.
			val vignetteTypeName = requireArguments().getString(ARGUMENT_VIGNETTETYPE)

			// The vignette type arrives as the name of a string resource
			vignetteTypeName?.let {
				footerText.text = requireContext().getString(
					requireContext().resources.getIdentifier(it, "string", requireContext().packageName))
			}
			// The amount format always receives the number 1, whatever was bought.
			amountText.text = getString(Strings.amountFormat, 1)
			// The total is read with getDouble, which yields 0.0 when the argument is missing, so
			// the formatted discount then shows zero.
			titleText.text = requireContext().formatTotalDiscount(Strings.totalDiscountFormat, requireArguments().getDouble(ARGUMENT_TOTAL_PRICE))
			dateText.text = requireArguments().getString(ARGUMENT_PURCHASEID)
			noteText.text = requireArguments().getString(ARGUMENT_EXTERNALPAYMENTID)
		}
	}

	private fun onDoneClicked(view: View) {
		presenter.openTabByMenuItem()
	}

	override fun onInitialized() {
		// Fills presenter from the module's component; presenter is lateinit, so this must run
		// before onDoneClicked or isEnabled reads it.
		NmfrVignetteModule.instance.component.inject(this)
	}

	override val binding: SummaryBinding
		get() = viewBinding as SummaryBinding

	// Once per purchase: the view is made again when a later screen pops the back stack past this one,
	// which must not clear the type chosen since.
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		CurrentSessionHolder.clear()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		bindDetails()
		binding.actionButton.setOnClickListener {
			onDoneClicked(it)
		}
	}

	override fun createAppBar(parent: ViewGroup): AppBarLayout? {
		return inflateAppBarLayout(LayoutIds.appBar, parent, ToolbarConfigurer)
	}

	/**
	 * A stateless singleton, so every app bar inflation reuses the same configurer, which only
	 * sets the toolbar title.
	 */
	private object ToolbarConfigurer : (AppBarLayout) -> Unit {
		override fun invoke(appBarLayout: AppBarLayout) {
			with(appBarLayout.findViewById<MaterialToolbar>(ViewIds.toolbar)) {
				setTitle(context.getString(Strings.purchaseSuccessTitle))
			}
		}
	}

	override val isFullscreen: Boolean
		get() = showsBackButton

	companion object {
		const val ARGUMENT_VIGNETTETYPE = "ARGUMENT_VIGNETTETYPE"
		const val ARGUMENT_TOTAL_PRICE = "ARGUMENT_TOTAL_PRICE"
		const val ARGUMENT_PURCHASEID = "ARGUMENT_PURCHASEID"
		const val ARGUMENT_EXTERNALPAYMENTID = "ARGUMENT_EXTERNALPAYMENTID"
	}

	/**
	 * Reading this property navigates through openTabByMenuItem as a side effect and then reports
	 * true.
	 */
	override val isEnabled: Boolean get() {
		presenter.openTabByMenuItem()
		return true
	}
}
