/*
 * Shows a two-page pager that only the chips can switch, plus an indicator for the current active
 * parking with a live countdown. State comes from the lifecycle-bound subscription set up in
 * onCreate and is handled in onStateChanged, which picks the first parking, starts the timer and
 * schedules notifications, or clears everything otherwise. onResume asks for fresh state, and
 * onPause and onDestroyView stop the timer. When the timer finishes, it clears the parking and
 * asks for fresh state again. The chosen page is kept in the companion object, so later instances
 * reopen it unless an argument names a page.
 */
package parking7

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import app.binding2.FragmentGalbeNixStartBinding
import app.parking.model.ParkingResponse
import app.parking6.ActiveParkingViewModel
import app.parking6.ParkingHomeViewModel
import app.ui.BaseAppBarFragment
import app.ui.bindDisposable
import app.ui.hide
import app.ui.show
import com.obrevik.galbenix.GalbeNixModule
import com.obrevik.galbenix.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import parking.notification.ParkingNotificationScheduler
import parking.notice.ActiveParkingTimer
import java.util.Calendar

class ParkingStartFragment : BaseAppBarFragment() {

    /**
     * Both are only assigned by the injection call in onInitialized; reading either before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: ParkingHomeViewModel
    lateinit var activeParkingIndicatorPresenter: ActiveParkingViewModel
    /**
     * First entry of the latest available parking list, or null; used by the countdown and by
     * indicator clicks.
     */
    private var selectedParking: ParkingResponse? = null
    /**
     * At most one timer is kept; startCountdown replaces it and cancelCountdown drops it.
     */
    private var countdownTimer: ActiveParkingTimer? = null

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentGalbeNixStartBinding =
        FragmentGalbeNixStartBinding::inflate

    override val binding: FragmentGalbeNixStartBinding
        get() = viewBinding as FragmentGalbeNixStartBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An empty Bundle is passed when the fragment has no arguments.
        val adapter = ParkingPagerAdapter(childFragmentManager, lifecycle, arguments ?: Bundle())
        val startBinding = binding

        startBinding.pager.adapter = adapter

        with(startBinding) {
            // chipTwo maps to page 0 and chipOne to page 1; applyPreselectedTab uses the same
            // mapping, so both must change together.
            chipTwo.setOnClickListener { selectFirstTab(this) }
            chipOne.setOnClickListener { selectSecondTab(this) }
        }

        // With swiping off, the page changes only through the chips, which keeps selectedPage in
        // step with the pager.
        startBinding.pager.isUserInputEnabled = false

        // An explicit page argument overrides the page remembered from an earlier instance.
        if (arguments?.containsKey("ARGUMENT_PRESELECTED_PARKING_PAGE") == true) {
            selectedPage = requireArguments().getInt("ARGUMENT_PRESELECTED_PARKING_PAGE")
        }
        // Posted, so the chip and page are applied on the UI thread after onViewCreated has
        // returned.
        startBinding.pager.post {
            applyPreselectedTab(startBinding)
        }
    }

    private fun selectFirstTab(startBinding: FragmentGalbeNixStartBinding) {
        startBinding.pager.currentItem = 0
        selectedPage = 0
    }

    private fun selectSecondTab(startBinding: FragmentGalbeNixStartBinding) {
        startBinding.pager.currentItem = 1
        selectedPage = 1
    }

    // Checks the chip of the remembered page and jumps the pager there without animation
    private fun applyPreselectedTab(startBinding: FragmentGalbeNixStartBinding) {
        val checkedChipId = if (selectedPage == 0) R.id.chipTwo else R.id.chipOne
        startBinding.chipGroup.check(checkedChipId)
        startBinding.pager.setCurrentItem(selectedPage, false)
    }

    /**
     * Runs for every state other than an available parking; the view check is needed because state
     * can arrive while no view exists.
     */
    private fun clearActiveParking() {
        selectedParking = null
        if (viewBinding != null) binding.activeParkingIndicator.hide()
        cancelCountdown()
    }

    override fun onInitialized() {
        GalbeNixModule.instance.component.fragmentComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The subscription follows the fragment lifecycle rather than the view, which is why
        // onStateChanged and the timer helpers test viewBinding first.
        lifecycle.bindDisposable {
            activeParkingIndicatorPresenter.state
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onStateChanged)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater)
        menuInflater.inflate(R.menu.menu_parking_start, menu)
    }

    override fun onDestroyView() {
        if (viewBinding != null) {
            with(binding.pager) {
                adapter = null
                removeAllViews()
            }
        }
        // Must run before viewBinding is nulled, because cancelCountdown does nothing without a
        // binding.
        cancelCountdown()
        viewBinding = null
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_parking_start) {
            presenter.openParkingModule()
            return true
        }

        return false
    }

    override fun onPause() {
        cancelCountdown()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        setHasOptionsMenu(true)
        // onPause cancels the timer, so this refresh is what lets a new state start it again.
        activeParkingIndicatorPresenter.refresh()
    }

    private fun onStateChanged(state: ActiveParkingViewModel.ActiveParkingState) {
        // The receiver is the indicator, or null when there is no view, hence the safe call below.
        with(if (viewBinding != null) binding.activeParkingIndicator else null) {
            if (state is ActiveParkingViewModel.ActiveParkingState.ActiveParkingAvailable) {
                // Only the first parking is shown; first() throws if the list is empty.
                selectedParking = state.parkingList.first()

                startCountdown()
                this?.setOnClickListener(::onIndicatorClicked)

                ParkingNotificationScheduler.getNotificationWork(requireContext())
                ParkingNotificationScheduler.scheduleNotifications(state.parkingList, requireContext())
            } else if (state is ActiveParkingViewModel.ActiveParkingState.EmptyState) {
                clearActiveParking()
                ParkingNotificationScheduler.getNotificationWork(requireContext())
            } else {
                clearActiveParking()
            }
        }
    }

    private fun onIndicatorClicked(view: View) {
        // Details open only for a non-null, non-empty transaction id.
        selectedParking?.parkingTransactionId?.takeIf { it.isNotEmpty() }?.let {
            activeParkingIndicatorPresenter.openParkingDetails(it)
        }
    }

    private fun startCountdown() {
        if (viewBinding == null || selectedParking == null) {
            return
        }

        binding.activeParkingIndicator.show()

        val calendar = Calendar.getInstance()
        // Remaining milliseconds: an end of 10:30 read at 10:00 gives 1,800,000; a past end gives
        // a negative value.
        val txt = selectedParking!!.endTime.time - calendar.time.time
        // The old timer is cancelled first so two timers never update the same indicator.
        countdownTimer?.cancel()
        countdownTimer = null
        countdownTimer = ActiveParkingTimer(txt, binding.activeParkingIndicator,
            selectedParking!!.zoneDetails.name, requireContext()) {
            // When time runs out, the parking is dropped and a refresh decides whether the
            // indicator stays.
            selectedParking = null
            activeParkingIndicatorPresenter.refresh()
        }
            .also { it.start() }
    }

    private fun cancelCountdown() {
        if (viewBinding == null) {
            return
        }

        countdownTimer?.cancel()
        countdownTimer = null
    }

    companion object {

        // Shared by all instances so the last chosen page is shown again
        private var selectedPage = 0
    }
}
