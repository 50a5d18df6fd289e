/*
 * Lists closed parkings from ClosedParkingViewModel in a RecyclerView and shows a label instead
 * when there are none. States from the view-model arrive on the main thread, and renderState maps
 * each one to the loading indicator and the adapter's rows. Tapping a row asks the view-model to
 * open that parking's details.
 */
package app.parking.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.parking.ui2.ParkingListAdapter as ParkingDetailAdapter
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
import parking4.ClosedParkingViewModel

class ParkingDetailFragment :
    BaseFragment(),
    Toggleable {
    @Inject
    lateinit var presenter: ClosedParkingViewModel

    override val bindingInflater: (
        LayoutInflater,
        ViewGroup?,
        Boolean
    ) -> FragmentParkingListBinding = FragmentParkingListBinding::inflate
    /**
     * The adapter is lazy and scoped to the fragment, so the same instance is reused when the view
     * is recreated.
     */
    private val adapter: ParkingDetailAdapter by lazy {
        ParkingDetailAdapter { parkingItem: ParkingItem ->
            presenter.openParkingDetails(
                parkingItem.parkingTransactionId
            )
        }
    }
    /**
     * Kept so onDestroyView can unregister it; it stays null while no view is set up.
     */
    private var recyclerObserver: RecyclerView.AdapterDataObserver? = null
    override val binding: FragmentParkingListBinding
        get() = viewBinding as FragmentParkingListBinding

    /**
     * Injects presenter, which both onCreate and the adapter's click handler use.
     */
    override fun onInitialized() {
        GalbeNixModule.instance.component.fragmentComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The subscription is made in onCreate rather than per view, so one subscription spans
        // view recreations; observeOn moves rendering to the main thread.
        lifecycle.bindDisposable {
            presenter.state
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { state: ClosedParkingViewModel.ClosedParkingState ->
                    renderState(
                        state
                    )
                }
        }
        presenter.getRefreshAction()
    }

    override fun onDestroyView() {
        // The has-items callback reads binding, so it is unregistered before the view goes away,
        // while the adapter itself lives on.
        recyclerObserver?.let { observer ->
            adapter.unregisterAdapterDataObserver(observer)
            recyclerObserver = null
        }

        // Detaching the adapter lets RecyclerView remove its own observer from the long-lived
        // adapter, so the adapter keeps no reference to the destroyed list.
        binding.parkingListHolder.adapter = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.parkingListHolder.setHasFixedSize(true)
        binding.parkingListHolder.layoutManager = LinearLayoutManager(context)
        binding.parkingListHolder.adapter = adapter
        binding.noParkingLabel.text = getString(ParkingTab.noClosedParking)

        // Shows either the empty label or the list, depending on whether the adapter has rows.
        recyclerObserver = adapter.observeHasItems { items ->
            binding.noParkingLabel.setVisible(!items)
            binding.parkingListHolder.setVisible(items)
        }
    }

    /**
     * Loading and NotLoggedIn clear the rows and a loaded list replaces them; Error keeps the
     * current rows and only shows the message, and any other state is ignored.
     */
    private fun renderState(state: ClosedParkingViewModel.ClosedParkingState) {
        if (state == ClosedParkingViewModel.ClosedParkingState.Loading) {
            showLoading()
            adapter.setItems(emptyList())
        } else if (state is ClosedParkingViewModel.ClosedParkingState.ClosedParkingListLoaded) {
            hideLoading()
            adapter.setItems(state.parkingList)
        } else if (state == ClosedParkingViewModel.ClosedParkingState.NotLoggedIn) {
            hideLoading()
            adapter.setItems(emptyList())
        } else if (state is ClosedParkingViewModel.ClosedParkingState.Error) {
            hideLoading()
            showErrorMessage(
                requireContext().getErrorMessage(state.throwable)
            )
        }
    }

    /**
     * Each read of this property calls presenter.goBack() and then reports true.
     */
    override val isEnabled: Boolean get() {
        presenter.goBack()
        return true
    }
}
