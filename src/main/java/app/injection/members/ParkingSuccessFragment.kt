/*
 * Shows a parking session, identified by the transaction id in the fragment arguments, and lets
 * the user end it. onCreate subscribes to two view models and then asks ParkingStopViewModel for
 * that session. render binds the loaded ParkingResponse, reports errors and reacts to stop
 * results. renderParkingIndicator updates parking notifications from the active-parking state. The
 * stop confirmation is kept in dialog so it can be dismissed later.
 */
package app.injection.members

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import app.parking.model.ParkingResponse
import app.parking6.ActiveParkingViewModel
import app.parking6.ActiveParkingViewModel.ActiveParkingState
import app.parking7.ParkingStopViewModel
import app.parking7.ParkingStopViewModel.ParkingStopState
import app.transport.SessionCache
import app.transport.formatTotalDiscount
import app.transport.showTransactionId
import app.ui.BaseAppBarFragment
import app.ui.InAppReview
import app.ui.getStemXErrorMessage
import app.ui.Toggleable
import app.ui.bindDisposable
import app.ui.createHmsFormat
import app.ui.formatTime
import app.ui.getDrawableCompat
import app.ui.hide
import app.ui.show
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.galbenix.GalbeNixModule
import com.obrevik.galbenix.databinding.FragmentParkingSuccessfulStartBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import galbenix.R
import parking.notice.copyParkingId
import parking.notification.ParkingNotificationScheduler
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import javax.inject.Inject
import common.R as CommonR

class ParkingSuccessFragment : BaseAppBarFragment(), Toggleable {

    @Inject
    lateinit var presenter: ParkingStopViewModel

    @Inject
    lateinit var activeParkingIndicatorPresenter: ActiveParkingViewModel

    override val binding: FragmentParkingSuccessfulStartBinding
        get() = viewBinding as FragmentParkingSuccessfulStartBinding

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentParkingSuccessfulStartBinding =
        FragmentParkingSuccessfulStartBinding::inflate

    override val isFullscreen: Boolean get() = enableToolbar

    /**
     * Reading this property has a side effect: every read calls notifyParkingListsReplaced before
     * returning true.
     */
    override val isEnabled: Boolean get() {
        presenter.notifyParkingListsReplaced()
        return true
    }

    /**
     * Read from the arguments in onCreate, then reused to open parking details and as the id
     * passed to the stop dialog.
     */
    lateinit var parkingTransactionId: String
    private var dialog: AlertDialog? = null
    private var enableToolbar = true

    /**
     * Sets the check-in title and a left-arrow navigation icon; no navigation click listener is
     * attached here.
     */
    override fun createAppBar(parent: ViewGroup): AppBarLayout {
        return inflateAppBarLayout(R.layout.layout_app_bar, parent) {
            val toolbar = it.findViewById<MaterialToolbar>(R.id.toolbar)
            toolbar.setTitle(toolbar.context.getString(R.string.parking_check_in_title))
            toolbar.setNavigationIcon(parent.context.getDrawableCompat(R.drawable.ic_arrow_left))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            firstButton.setOnClickListener {
                presenter.notifyParkingListsReplaced()
            }
        }

        InAppReview.maybeRequestReview(requireContext(), requireActivity())
    }

    override fun onDestroyView() {
        // Dismissing and clearing the dialog keeps the fragment from holding one tied to the
        // destroyed view.
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
    }

    override fun onInitialized() {
        // Fills both lateinit view-model fields; reading either one before this injection throws
        // UninitializedPropertyAccessException.
        GalbeNixModule.instance.component.fragmentComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both subscriptions are set up before startStateFor is called, and observeOn delivers
        // their results on the main thread.
        lifecycle.bindDisposable {
            presenter.state.observeOn(AndroidSchedulers.mainThread()).subscribe(::render)
        }

        lifecycle.bindDisposable {
            activeParkingIndicatorPresenter.state
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::renderParkingIndicator)
        }

        parkingTransactionId = requireArguments().getString("ARGUMENT_PARKING_TRANSACTION_ID", "")

        presenter.startStateFor(parkingTransactionId)
    }

    /**
     * Every handled state except Loading hides the loading indicator first; states not listed fall
     * to else and do nothing.
     */
    private fun render(state: ParkingStopState) {
        when (state) {
            ParkingStopState.Loading -> showLoading()
            is ParkingStopState.DataLoaded -> {
                hideLoading()
                bindTicket(state.response)
                // After the ticket data is bound, the session cache is cleared and the
                // active-parking view model is asked to refresh.
                SessionCache.clearCache()
                activeParkingIndicatorPresenter.refresh()
            }
            is ParkingStopState.Error -> {
                hideLoading()
                showSnackbar(requireContext().getStemXErrorMessage(state.throwable))
            }
            is ParkingStopState.ParkingStopFailed -> {
                hideLoading()
                // Shows state.errorMessage in a dialog whose OK button only closes it.
                androidx.appcompat.app.AlertDialog.Builder(requireContext())
                    .setTitle(CommonR.string.error_title)
                    .setMessage(state.errorMessage)
                    .setPositiveButton(CommonR.string.ok) { _, _ -> }
                    .show()

            }
            // A successful stop leaves the same layout as a fixed-ticket zone: the label is shown
            // and the stop button is hidden.
            ParkingStopState.StopSucceeded -> {
                hideLoading()
                binding.dailyTicketLabel.show()
                binding.stopParking.hide()
            }
            ParkingStopState.Stopped -> {
                hideLoading()
                // Uses the id from the arguments, not one from a loaded response.
                presenter.openParkingDetails(parkingTransactionId)
            }
            ParkingStopState.LoggedOut -> {
                hideLoading()
                showLoginMessageView({ presenter.openUserModule() })
            }
            else -> Unit
        }
    }

    /**
     * firstText and fourthText both show response.total with the same price format.
     */
    private fun bindTicket(response: ParkingResponse) = binding.apply {
        eighthText.text = response.vehicle.licensePlateNumber
        nineteenthText.text = response.zoneDetails.name
        twentyFirstText.text = formatTotalDiscount(requireContext(), R.string.zone_price_format, response.zoneDetails.price)
        firstText.text = formatTotalDiscount(requireContext(), R.string.price_format, response.total)
        fifteenthText.text = response.startTime.formatTime()

        sixthText.text = response.endTime.formatTime()

        // Elapsed time since the start, formatted in UTC so the local offset does not shift it
        val lengthMs = Calendar.getInstance(TimeZone.getDefault()).timeInMillis - response.startTime.time
        // Date(5,400,000) is 01:30:00 UTC on the epoch day, so an hours-minutes-seconds pattern
        // would show 01:30:00.
        val lengthContent = createHmsFormat().apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }.format(Date(lengthMs))

        thirteenthText.text = lengthContent

        fourthText.text = formatTotalDiscount(requireContext(), R.string.price_format, response.total)
        tenthText.text = response.parkingTransactionId
        seventeenthText.text = response.paymentTransactionId

        // The label and the value both copy the parking id; likewise, both payment views below
        // call showTransactionId.
        eleventhText.setOnClickListener {
            copyParkingId(requireContext(), response.parkingTransactionId)
        }

        tenthText.setOnClickListener {
            copyParkingId(requireContext(), response.parkingTransactionId)
        }

        eighteenthText.setOnClickListener {
            showTransactionId(requireContext(), response.paymentTransactionId)
        }

        seventeenthText.setOnClickListener {
            showTransactionId(requireContext(), response.paymentTransactionId)
        }

        // Fixed-ticket zones offer no stop action. Other zones get a stop button that asks for
        // confirmation first, using the fragment's parkingTransactionId rather than
        // response.parkingTransactionId.
        if (response.zoneDetails.isFixTicketZone) {
            dailyTicketLabel.show()
            stopParking.hide()
        } else {
            dailyTicketLabel.hide()
            stopParking.show()

            stopParking.setOnClickListener {
                showCancelDialog(parkingTransactionId)
            }
        }
    }


    private fun showCancelDialog(parkingTransactionId: String) {
        // Any earlier confirmation is dismissed before the new one is stored, so dialog holds at
        // most one.
        dialog?.dismiss()
        dialog = AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.finish_parking_dialog_title))
            .setMessage(getString(R.string.finish_parking_dialog_message))
            .setPositiveButton(getString(R.string.button_ok)) { _, _ ->
                presenter.stopStateFor(parkingTransactionId)
            }
            .setNegativeButton(getString(R.string.button_cancel)) { _, _ -> }
            .setCancelable(false)
            .show()

    }

    /**
     * Both handled states call getNotificationWork first; only ActiveParkingAvailable then
     * schedules notifications for state.parkingList.
     */
    private fun renderParkingIndicator(state: ActiveParkingViewModel.ActiveParkingState) {
        when(state) {
            is ActiveParkingState.ActiveParkingAvailable -> {
                ParkingNotificationScheduler.getNotificationWork(requireContext())
                ParkingNotificationScheduler.scheduleNotifications(parkingResponses=state.parkingList, context=requireContext())
            }
            is ActiveParkingState.EmptyState -> {
                ParkingNotificationScheduler.getNotificationWork(requireContext())
            }
            else -> "do nothing"
        }
    }
}
