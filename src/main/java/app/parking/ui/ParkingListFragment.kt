/*
 * Lists active parkings from ActiveParkingViewModel and lets the user stop one after confirming in
 * a dialog. States reach renderState on the main thread, which updates the loading indicator and
 * rows, opens the success screen after a stop, shows an alert when a stop fails and refreshes
 * after a daily ticket stop. A stop runs through the row's cancel callback, showCancelDialog,
 * confirmation, getStopParkingAction and then a ParkingStopped or ParkingStopFailed state. The
 * view is set up and torn down the same way as in the closed-parking list.
 */
package app.parking.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.parking.ui2.ParkingTicketAdapter as ParkingListAdapter
import app.parking.model.ParkingResponse as ParkingItem
import app.parking.res.ParkingTab
import app.ui.BaseFragment
import app.ui.Toggleable
import app.ui.bindDisposable
import app.ui.getStemXErrorMessage as getErrorMessage
import app.ui.observeHasItems
import app.ui.showErrorMessage
import app.ui.setVisible
import com.obrevik.galbenix.GalbeNixModule
import com.obrevik.galbenix.databinding.FragmentParkingListBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import parking4.ActiveParkingViewModel

class ParkingListFragment :
    BaseFragment(),
    Toggleable {
    @Inject
    lateinit var presenter: ActiveParkingViewModel

    override val bindingInflater: (
        LayoutInflater,
        ViewGroup?,
        Boolean
    ) -> FragmentParkingListBinding = FragmentParkingListBinding::inflate
    /**
     * There are three row callbacks, in order: open details, ask for confirmation through
     * showCancelDialog, and presenter.canStop; each receives the row's parkingTransactionId.
     */
    private val adapter: ParkingListAdapter by lazy {
        ParkingListAdapter(
            { parkingItem: ParkingItem -> presenter.openParkingDetails(parkingItem.parkingTransactionId) },
            { parkingItem: ParkingItem -> showCancelDialog(parkingItem.parkingTransactionId) },
            { parkingItem: ParkingItem -> presenter.canStop(parkingItem.parkingTransactionId) }
        )
    }
    private var recyclerObserver: RecyclerView.AdapterDataObserver? = null
    /**
     * Holds only the cancel confirmation dialog; the stop-failed alert built in renderState is not
     * stored, so onDestroyView cannot dismiss that one.
     */
    private var errorDialog: AlertDialog? = null
    override val binding: FragmentParkingListBinding
        get() = viewBinding as FragmentParkingListBinding

    /**
     * Injects presenter, which onCreate, the adapter callbacks and the cancel dialog all use.
     */
    override fun onInitialized() {
        GalbeNixModule.instance.component.fragmentComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The subscription is made in onCreate so that one subscription spans view recreations;
        // states are rendered on the main thread.
        lifecycle.bindDisposable {
            presenter.state.observeOn(AndroidSchedulers.mainThread()).subscribe { state: ActiveParkingViewModel.ActiveParkingState ->
                renderState(
                    state
                )
            }
        }
        presenter.getRefreshAction()
    }

    override fun onDestroyView() {
        recyclerObserver?.let { observer ->
            adapter.unregisterAdapterDataObserver(observer)
            recyclerObserver = null
        }

        // An open cancel dialog is dismissed here so it does not stay on screen after its view is
        // gone.
        errorDialog?.dismiss()
        errorDialog = null

        // Detaching the adapter lets RecyclerView drop its observer on the adapter, which outlives
        // the view.
        binding.parkingListHolder.adapter = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.parkingListHolder.setHasFixedSize(true)
        binding.parkingListHolder.layoutManager = LinearLayoutManager(context)
        binding.parkingListHolder.adapter = adapter
        binding.noParkingLabel.text = getString(ParkingTab.noActiveParking)

        recyclerObserver = adapter.observeHasItems { items ->
            binding.noParkingLabel.setVisible(!items)
            binding.parkingListHolder.setVisible(items)
        }
    }

    private fun renderState(state: ActiveParkingViewModel.ActiveParkingState) {
        if (state == ActiveParkingViewModel.ActiveParkingState.Loading) {
            showLoading()
            adapter.setItems(emptyList())
        } else if (state is ActiveParkingViewModel.ActiveParkingState.ActiveParkingListLoaded) {
            hideLoading()
            adapter.setItems(state.parkingList)
        } else if (state is ActiveParkingViewModel.ActiveParkingState.ParkingStopped) {
            hideLoading()
            // A successful stop opens the success screen for the stopped transaction and leaves
            // the rows as they were.
            presenter.openSuccessfulStop(state.parkingTransactionId)
        } else if (state is ActiveParkingViewModel.ActiveParkingState.ParkingStopFailed) {
            hideLoading()
            // A failed stop clears the rows and shows an alert with the view-model's message; its
            // OK handler adds nothing beyond the dialog closing.
            adapter.setItems(emptyList())
            AlertDialog.Builder(requireContext())
                .setTitle(ParkingTab.errorDialogTitle)
                .setMessage(state.errorMessage)
                .setPositiveButton(ParkingTab.errorDialogOk) { di: DialogInterface, i: Int -> onDismissDialogClick(di, i) }
                .show()
        } else if (state == ActiveParkingViewModel.ActiveParkingState.NotLoggedIn) {
            hideLoading()
            adapter.setItems(emptyList())
        } else if (state == ActiveParkingViewModel.ActiveParkingState.DailyTicketStopped) {
            // A stopped daily ticket only requests a refresh and does not hide the loading
            // indicator; the next state updates the screen.
            presenter.getRefreshAction()
        } else if (state is ActiveParkingViewModel.ActiveParkingState.Error) {
            hideLoading()
            // Errors keep the current rows and only show the message.
            showErrorMessage(
                requireContext().getErrorMessage(state.throwable)
            )
        }
    }

    private fun showCancelDialog(parkingTransactionId: String) {
        // Any earlier dialog is dismissed first, so at most one cancel dialog is on screen.
        if (errorDialog != null) {
            errorDialog!!.dismiss()
        }

        // Confirming asks the view-model to stop this transaction, and the result comes back as a
        // state rather than from this callback; the dialog cannot be cancelled, so only its two
        // buttons close it.
        errorDialog = AlertDialog.Builder(requireContext())
            .setTitle(getString(ParkingTab.cancelDialogTitle))
            .setMessage(getString(ParkingTab.cancelDialogMessage))
            .setPositiveButton(
                getString(ParkingTab.cancelDialogConfirm)
            ) { dialog: DialogInterface?, which: Int ->
                presenter.getStopParkingAction(
                    parkingTransactionId
                )
            }
            .setNegativeButton(
                getString(ParkingTab.cancelDialogDismiss)
            ) { di: DialogInterface, i: Int -> onNegativeDialogClick(di, i) }
            .setCancelable(false)
            .show()
    }

    /**
     * Each read of this property calls presenter.goBack() and then reports true.
     */
    override val isEnabled: Boolean get() {
        presenter.goBack()
        return true
    }

    /**
     * Both button handlers are empty; the dialogs close through AlertDialog's own button handling.
     */
    private fun onDismissDialogClick(di: DialogInterface, i: Int) {
    }

    private fun onNegativeDialogClick(di: DialogInterface, i: Int) {
    }
}
