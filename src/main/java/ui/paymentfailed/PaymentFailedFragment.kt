/*
 * Shows the failed parking payment screen. It reads a parking transaction id, a billing id and an
 * expiration time from the arguments, asks the ParkingViewModel for that transaction's state, and
 * renders each emitted state on the main thread. The retry button asks the view model to start
 * parking again, and a ParkingStarted state cancels the countdown and navigates to payment. An
 * ExpirationTimer built in onViewCreated counts from now to the expiration time and is given a
 * callback that navigates to the tab; it is cancelled on ParkingStarted, on logout and when the
 * view is destroyed.
 */
package ui.paymentfailed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding2.FragmentPaymentFailedBinding
import app.ui.BaseAppBarFragment
import app.ui.getStemXErrorMessage
import app.ui.Toggleable
import app.ui.bindDisposable
import app.ui.getDrawableCompat
import app.ui.hide
import app.transport.showConfirmDialog
import app.transport.showTransactionId
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.galbenix.GalbeNixModule
import app.parking.model.ParkingResponse
import parking.notice.ExpirationTimer
import parking.viewmodel.ParkingViewModel
import parking6.ZoneType
import app.parking.res.Ids
import app.parking.res.LayoutIds
import app.parking.res.OwnerTag
import app.parking.res.ParkingTab
import java.util.Calendar

class PaymentFailedFragment : BaseAppBarFragment(), Toggleable {
    lateinit var presenter: ParkingViewModel

    lateinit var parkingTransactionId: String
    lateinit var parkingBillingId: String
    private var expirationMillis: Long? = null
    lateinit var countDownTimer: ExpirationTimer

    /**
     * Singleton states are matched with == and data-carrying states with is. ParkingStarted and
     * LoggedOut cancel countDownTimer, so they rely on onViewCreated having created it first.
     */
    private fun render(state: ParkingViewModel.ParkingState) {
        when {
            state == ParkingViewModel.ParkingState.Loading -> showLoading()
            state is ParkingViewModel.ParkingState.DataLoaded -> {
                hideLoading()
                bindResponse(state.response)
            }
            state is ParkingViewModel.ParkingState.ParkingStarted -> {
                hideLoading()
                countDownTimer.cancel()
                presenter.navigateToPayment(
                    parkingTransactionId,
                    parkingBillingId,
                    expirationMillis!!
                )
            }
            state is ParkingViewModel.ParkingState.Error -> {
                hideLoading()
                showSnackbar(requireContext().getStemXErrorMessage(state.throwable))
            }
            state == ParkingViewModel.ParkingState.LoggedOut -> {
                hideLoading()
                countDownTimer.cancel()
                showLoginMessageView({
                    presenter.navigateToUserModule()
                })
            }
            // Idle only shows the confirm dialog and leaves the loading indicator as it is.
            state == ParkingViewModel.ParkingState.Idle -> {
                showConfirmDialog(requireContext())
            }
        }
    }

    /**
     * OFFSITE zones hide the retry button. nameLabel displays the parking transaction id, but
     * clicking it, or clicking emailLabel, shows the payment transaction id.
     */
    private fun bindResponse(response: ParkingResponse): FragmentPaymentFailedBinding = binding.apply {

        if (response.zoneDetails.zoneType == ZoneType.OFFSITE) {
            retryButton.hide()
        }

        firstLabel.text = response.vehicle.licensePlateNumber
        bioLabel.text = response.zoneDetails.zoneCode
        phoneLabel.text = getString(ParkingTab.payment_failed_message)
        nameLabel.text = response.parkingTransactionId
        emailLabel.setOnClickListener {
            showTransactionId(requireContext(), response.paymentTransactionId)
        }
        nameLabel.setOnClickListener {
            showTransactionId(requireContext(), response.paymentTransactionId)
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPaymentFailedBinding =
        FragmentPaymentFailedBinding::inflate

    override val binding: FragmentPaymentFailedBinding get() = viewBinding as FragmentPaymentFailedBinding

    override fun onInitialized() {
        // Runs injection for this fragment; presenter is never assigned in this class and is used
        // from onCreate on.
        GalbeNixModule.instance.component.fragmentComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribing before parkingStateFor means the states that request produces can reach
        // render, and observeOn delivers them on the main thread.
        lifecycle.bindDisposable {
            presenter.state
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { render(it) }
        }

        // If an id argument is missing, it falls back to an empty string.
        parkingTransactionId =
            requireArguments().getString("ARGUMENT_PARKING_TRANSACTION_ID", "")
        parkingBillingId = requireArguments().getString("ARGUMENT_PARKING_BILLING_ID", "")
        // Bundle.getLong returns 0 when the key is absent.
        expirationMillis = requireArguments().getLong("ARGUMENT_PREPARE_EXPIRATION")
        presenter.parkingStateFor(parkingTransactionId)

        if (expirationMillis == null) {
            showConfirmDialog(requireContext())
            presenter.navigateToTab()
        }
    }

    /**
     * Cancelling here stops the timer from outliving the view whose label it was given.
     */
    override fun onDestroyView() {
        countDownTimer.cancel()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Retry starts parking with the same two ids; a resulting ParkingStarted state leads
        // render to navigate to payment.
        binding.retryButton.setOnClickListener {
            presenter.startParking(parkingTransactionId, parkingBillingId)
        }
        // The remaining time is expirationMillis minus the current epoch milliseconds. For
        // example, 1,000,060,000 minus 1,000,000,000 gives a 60,000 ms countdown.
        val currentDate = Calendar.getInstance().time
        val millisUntilFinished = expirationMillis!! - currentDate.time
        countDownTimer = ExpirationTimer(
            millisUntilFinished,
            binding.expirationTimer.expirationTime,
            requireContext()
        ) {
            presenter.navigateToTab()
        }
        countDownTimer.start()
    }

    override fun createAppBar(parent: ViewGroup): AppBarLayout {
        return inflateAppBarLayout(LayoutIds.app_bar, parent) {
            it.findViewById<MaterialToolbar>(Ids.toolbar).apply {
                title = context.getString(ParkingTab.payment_failed_title)
                navigationIcon = parent.context.getDrawableCompat(OwnerTag.navigation_icon)
            }
        }
    }

    override val isFullscreen: Boolean get() = true

    /**
     * Reading this property navigates to the tab as a side effect before returning true.
     */
    override val isEnabled: Boolean get() {
        presenter.navigateToTab()
        return true
    }
}
