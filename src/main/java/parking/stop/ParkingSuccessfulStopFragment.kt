/*
 * Shows the details of a parking session that has been stopped, found by the transaction id passed
 * in the fragment arguments. onCreate subscribes to the state streams of two presenters on the
 * main thread and then asks the selection presenter for the parking with that id. renderState
 * fills the views from a loaded response and asks the active-parking presenter to refresh, and the
 * refreshed state goes to renderActiveParkingState, which updates the scheduled parking
 * notifications. The restart button reuses the loaded response, and back navigation goes either
 * back or to the parking lists, depending on an argument flag.
 */
package parking.stop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.inject.ParkingSelectionPresenter
import app.inject.ParkingSelectionPresenter.State
import app.parking6.ActiveParkingViewModel
import app.parking6.ActiveParkingViewModel.ActiveParkingState
import app.parking.model.ParkingResponse
import app.transport.formatTotalDiscount
import app.transport.showTransactionId
import app.ui.BaseAppBarFragment
import app.ui.Toggleable
import app.ui.bindDisposable
import app.ui.formatTime
import app.ui.getDrawableCompat
import app.ui.getStemXErrorMessage as getErrorMessage
import app.ui.hide
import app.ui.showErrorMessage
import app.ui.showRetry
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.galbenix.GalbeNixModule
import com.obrevik.galbenix.R
import com.obrevik.galbenix.databinding.FragmentParkingSuccessfulStopBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import parking.notice.copyParkingId
import parking.notification.ParkingNotificationScheduler

class ParkingSuccessfulStopFragment : BaseAppBarFragment(), Toggleable {

    /**
     * Filled by the injection in onInitialized; onCreate reads both presenters, so injection has
     * to be done before then.
     */
    @Inject
    lateinit var presenter: ParkingSelectionPresenter

    @Inject
    lateinit var activeParkingIndicatorPresenter: ActiveParkingViewModel

    private var fromParkingList = false

    /**
     * Read from the arguments in onCreate; when the argument is missing it is an empty string and
     * is still sent to the presenter.
     */
    lateinit var parkingTransactionId: String

    lateinit var parking: ParkingResponse

    private var isBackEnabled = true

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentParkingSuccessfulStopBinding =
        FragmentParkingSuccessfulStopBinding::inflate

    override val binding: FragmentParkingSuccessfulStopBinding
        get() = viewBinding as FragmentParkingSuccessfulStopBinding

    // Back navigation depends on whether the screen was opened from the parking list
    override val isEnabled: Boolean get() {
        if (fromParkingList) presenter.goBack() else presenter.openParkingLists()
        // Navigation runs each time this getter is read, and it then always reports true.
        return true
    }

    override val isFullscreen: Boolean get() = isBackEnabled

    override fun onInitialized() {
        GalbeNixModule.instance.component.fragmentComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both subscriptions are made before the request at the end of this method, so the states
        // that request produces reach renderState and renderActiveParkingState.
        lifecycle.bindDisposable {
            presenter.state.observeOn(AndroidSchedulers.mainThread())
                .subscribe(::renderState)
        }
        lifecycle.bindDisposable {
            activeParkingIndicatorPresenter.state.observeOn(AndroidSchedulers.mainThread())
                .subscribe(::renderActiveParkingState)
        }

        parkingTransactionId = requireArguments().getString("ARGUMENT_PARKING_TRANSACTION_ID", "")
        fromParkingList = requireArguments().getBoolean("ARGUMENT_FROM_PARKING_LIST", false)
        presenter.getParkingStateById(parkingTransactionId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.firstButton.setOnClickListener {
            presenter.openParkingLists()
        }
        binding.restart.setOnClickListener {
            // The guard keeps a tap made before any DataLoaded state from reading the
            // uninitialised lateinit field.
            if (::parking.isInitialized) presenter.applyParkingSelection(parking)
        }
    }

    override fun createAppBar(parent: ViewGroup): AppBarLayout {
        return inflateAppBarLayout(R.layout.layout_app_bar, parent) {
            it.findViewById<MaterialToolbar>(R.id.toolbar).apply {
                title = context.getString(R.string.parking_successful_stop_title)
                navigationIcon = parent.context.getDrawableCompat(R.drawable.ic_navigation)
            }
        }
    }

    private fun renderState(state: State) {
        when (state) {
            State.Loading -> showLoading()
            is State.DataLoaded -> {
                hideLoading()
                // The parking field is only assigned here, so tapping restart before data has
                // loaded does nothing.
                parking = state.response
                bindParkingDetails(state.response)
                // The refreshed state arrives through the second subscription made in onCreate and
                // drives notification scheduling.
                activeParkingIndicatorPresenter.refresh()
            }
            State.Empty -> {
                hideLoading()
                // Here retry opens the user module; it does not request this parking again.
                showRetry { presenter.openUserModule() }
            }
            is State.Error -> {
                hideLoading()
                // After an error the restart button is hidden, so no reselection can start from a
                // response that never loaded.
                binding.restart.hide()
                showErrorMessage(requireContext().getErrorMessage(state.throwable))
            }
        }
    }

    private fun renderActiveParkingState(state: ActiveParkingState) {
        when (state) {
            is ActiveParkingState.ActiveParkingAvailable -> {
                // Both handled branches call getNotificationWork first, but only the available
                // branch then schedules notifications for state.parkingList; every other state
                // does nothing.
                ParkingNotificationScheduler.getNotificationWork(requireContext())
                ParkingNotificationScheduler.scheduleNotifications(state.parkingList, requireContext())
            }

            is ActiveParkingState.EmptyState -> {
                ParkingNotificationScheduler.getNotificationWork(requireContext())
            }
            else -> Unit
        }
    }

    private fun bindParkingDetails(response: ParkingResponse) = binding.apply {
        fifthText.text = response.vehicle.licensePlateNumber
        eighteenthText.text = response.zoneDetails.name
        twentiethText.text = formatTotalDiscount(
            requireContext(),
            R.string.parking_moving_time,
            response.zoneDetails.price
        )
        fourteenthText.text = response.startTime.formatTime()
        seventhText.text = response.endTime.formatTime()
        // The parking price excludes the comfort cost, which is shown on its own, and the total
        // follows: for a total of 10 and a comfort cost of 1.5 this shows 8.5, then 1.5, then 10.
        eleventhText.text = formatTotalDiscount(
            requireContext(),
            R.string.parking_price,
            response.total - response.platformComfortCost
        )
        firstText.text = formatTotalDiscount(
            requireContext(),
            R.string.parking_price,
            response.platformComfortCost
        )
        thirdText.text = formatTotalDiscount(requireContext(), R.string.parking_price, response.total)

        // Parking ID
        ninthText.text = response.parkingTransactionId
        // The label and the value both copy the parking id, so a tap on either one does the same
        // thing.
        tenthText.setOnClickListener {
            copyParkingId(requireContext(), response.parkingTransactionId)
        }
        ninthText.setOnClickListener {
            copyParkingId(requireContext(), response.parkingTransactionId)
        }

        // Transaction ID
        sixteenthText.text = response.paymentTransactionId
        // As with the parking id, the label and the value both show the payment transaction id.
        seventeenthText.setOnClickListener {
            showTransactionId(requireContext(), response.paymentTransactionId)
        }
        sixteenthText.setOnClickListener {
            showTransactionId(requireContext(), response.paymentTransactionId)
        }
    }
}
