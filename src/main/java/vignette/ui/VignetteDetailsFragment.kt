/*
 * Shows the details of one MotorwayVignette taken from the fragment arguments, and lets the user
 * start a new purchase for the same vehicle. The presenter's state stream is subscribed in
 * onCreate and drives the spinner, the retry action, the confirm dialog and the error snackbar.
 * The arguments are read in onViewCreated. A missing or unreadable vignette shows the confirm
 * dialog and navigates back. A tap on the action button stores a MotorwayVignetteRow in
 * CurrentSessionHolder and then asks the presenter to open the vehicle's vignette screen.
 */
package vignette.ui

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.network.UserNavigationViewModel
import app.network.UserNavigationViewModel.ViewState
import app.parking.CurrentSessionHolder
import app.parking.showPurchaseIdInfo
import app.parking.showVignetteNumberInfo
import app.transport.formatTotalDiscount
import app.transport.showConfirmDialog
import app.ui.BaseAppBarFragment
import app.ui.bindDisposable
import app.ui.formatDateTime
import app.ui.getAuthErrorMessage
import app.ui.showRetry
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.nmfrvignette.NmfrVignetteModule
import com.obrevik.nmfrvignette.R
import com.obrevik.nmfrvignette.databinding.FragmentNmfrVignetteDetailsBinding
import javax.inject.Inject
import motorway.vignette.MotorwayVignette
import motorway.vignette.MotorwayVignetteRow
import parking6.RowType

class VignetteDetailsFragment : BaseAppBarFragment() {

    /**
     * Set by the component injection in onInitialized, then used by the onCreate subscription and
     * by the action button.
     */
    @Inject
    lateinit var presenter: UserNavigationViewModel

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentNmfrVignetteDetailsBinding =
        FragmentNmfrVignetteDetailsBinding::inflate

    /**
     * Only ever assigned its initial true, so isFullscreen always reports true.
     */
    private var backEnabled = true

    override val binding: FragmentNmfrVignetteDetailsBinding
        get() = viewBinding as FragmentNmfrVignetteDetailsBinding

    override fun onInitialized() {
        NmfrVignetteModule.instance.component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The subscription is handed to lifecycle.bindDisposable. States are observed on the main
        // thread because render touches views.
        lifecycle.bindDisposable {
            presenter.state
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { render(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val arguments = requireArguments()
        // The typed getParcelable overload is only available from API 33 on
        val motorwayVignette = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Any exception from the typed lookup leaves the vignette null, which leads to the
            // fallback below.
            try {
                arguments.getParcelable("ARGUMENT_SELECTED_VIGNETTE", MotorwayVignette::class.java)
            } catch (e: Exception) {
                null
            }
        } else {
            // Below API 33 the untyped lookup is cast with as?, so a value of another type also
            // becomes null.
            arguments.getParcelable<Parcelable>("ARGUMENT_SELECTED_VIGNETTE") as? MotorwayVignette
        }

        // Returning here skips binding, so the action button never gets a click listener.
        if (motorwayVignette == null) {
            requireContext().showConfirmDialog()
            presenter.goBack()
            return
        }

        bindDetails(motorwayVignette)

        // The listener captures the vignette read above, so each purchase reuses these argument
        // values.
        binding.actionButton.setOnClickListener { onItemClick(motorwayVignette, it) }
    }

    /**
     * Idle shows the retry action after hiding the spinner, while Loading shows the spinner.
     */
    private fun render(state: ViewState) {
        // Done only shows the confirm dialog and leaves the spinner as it was. Error hides the
        // spinner and shows a message derived from the throwable.
        when (state) {
            ViewState.Loading -> showLoading()
            ViewState.Idle -> {
                hideLoading()
                showRetry({ presenter.openUserScreen() })
            }
            ViewState.Done -> requireContext().showConfirmDialog()
            is ViewState.Error -> {
                hideLoading()
                showSnackbar(requireContext().getAuthErrorMessage(state.throwable))
            }
        }
    }

    // The vignette type is the name of a string resource
    @SuppressLint("DiscouragedApi")
    private fun bindDetails(vignette: MotorwayVignette) = with(binding) {
        // getIdentifier returns 0 when no string resource is named like vignetteType, and
        // getString then throws Resources.NotFoundException.
        countText.text = requireContext().getString(
            requireContext().resources.getIdentifier(
                vignette.vignetteType,
                "string",
                requireContext().packageName
            )
        )
        dateText.text = getString(
            R.string.vehicle_name_format,
            vignette.vehicle.licensePlateNumber,
            vignette.vehicle.countryCode
        )

        labelText.text = vignette.validityStart.formatDateTime()
        footerText.text = vignette.validityEnd.formatDateTime()

        // The three prices split the total. For example, a total of 120 with a comfort cost of 20
        // shows 100 here, 20 in subtitle and 120 in detailText.
        badgeText.text = requireContext().formatTotalDiscount(
            R.string.price_format,
            vignette.total - vignette.platformComfortCost
        )
        subtitle.text = requireContext().formatTotalDiscount(
            R.string.price_format,
            vignette.platformComfortCost
        )
        detailText.text = requireContext().formatTotalDiscount(
            R.string.price_format,
            vignette.total
        )
        footnoteText.text = vignette.vignetteNumber
        amountText.text = vignette.nmfrPurchaseId

        // The vignette number and the purchase id each have two tap targets that show the same
        // info.
        tagText.setOnClickListener { onShareTitleClick(vignette, tagText) }
        footnoteText.setOnClickListener { onShareDetailsClick(vignette, footnoteText) }

        statusText.setOnClickListener { onCopyFirstClick(vignette, statusText) }
        amountText.setOnClickListener { onCopySecondClick(vignette, amountText) }
    }

    private fun onItemClick(vignette: MotorwayVignette, view: View) {
        // The config is set before navigating. Its discount is computed the same way as the
        // badgeText value.
        CurrentSessionHolder.config = (
            MotorwayVignetteRow(
                vignetteType = vignette.vignetteType,
                discount = vignette.total - vignette.platformComfortCost,
                comfortFee = vignette.platformComfortCost,
                type = RowType.LIST_ITEM
            )
        )
        presenter.openVehicleVignette(vignette.vehicle.licensePlateNumber)
    }

    private fun onShareTitleClick(vignette: MotorwayVignette, view: View) {
        requireContext().showVignetteNumberInfo(vignette.vignetteNumber)
    }

    private fun onShareDetailsClick(vignette: MotorwayVignette, view: View) {
        requireContext().showVignetteNumberInfo(vignette.vignetteNumber)
    }

    private fun onCopyFirstClick(vignette: MotorwayVignette, view: View) {
        requireContext().showPurchaseIdInfo(vignette.nmfrPurchaseId)
    }

    private fun onCopySecondClick(vignette: MotorwayVignette, view: View) {
        requireContext().showPurchaseIdInfo(vignette.nmfrPurchaseId)
    }

    override fun createAppBar(parent: ViewGroup): AppBarLayout = inflateAppBarLayout(
        R.layout.motorway_toolbar,
        parent,
        ToolbarSetup
    )

    override val isFullscreen: Boolean get() = backEnabled

    /**
     * A stateless function object passed to inflateAppBarLayout. It only sets the toolbar title to
     * the pay_vignette string.
     */
    private object ToolbarSetup : (AppBarLayout) -> Unit {

        override fun invoke(appBarLayout: AppBarLayout) {
            setupToolbar(appBarLayout)
        }

        private fun setupToolbar(appBarLayout: AppBarLayout) {
            val title = appBarLayout.findViewById<MaterialToolbar>(R.id.mtTitle)
            title.title = title.context.getString(R.string.pay_vignette)
        }
    }
}
