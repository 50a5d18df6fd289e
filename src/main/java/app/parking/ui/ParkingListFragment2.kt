/*
 * Hosts a two-page pager of parking lists under a chip-tab app bar, with its content driven by the
 * view model's state stream. Once initialized, the fragment injects its view model. In onCreate it
 * subscribes to state and asks for a refresh. Each state then goes through render, which shows
 * loading, a login prompt, an error snackbar or the pager. The pager adapter is created only on
 * the first logged-in state for a given view, and an optional preselected-page argument is applied
 * once and then removed from the arguments.
 */
package app.parking.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.BaseAppBarFragment
import app.ui.bindDisposable
import app.ui.getDrawableCompat
import app.ui.getStemXErrorMessage as getErrorMessage
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.galbenix.GalbeNixModule
import com.obrevik.galbenix.databinding.FragmentParkingListContainerBinding
import parking4.ParkingEntryViewModel
import javax.inject.Inject
import galbenix.R
import app.parking.ui2.ParkingPagerAdapter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers as MainThreadSchedulers

class ParkingListFragment2 : BaseAppBarFragment() {

    @Inject
    internal lateinit var presenter: ParkingEntryViewModel

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentParkingListContainerBinding =
        FragmentParkingListContainerBinding::inflate
    override val binding: FragmentParkingListContainerBinding
        get() = viewBinding as FragmentParkingListContainerBinding
    override val isFullscreen = true

    override fun onInitialized() {
        GalbeNixModule.instance.component.fragmentComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // State is observed on the main thread because render touches views, and the subscription
        // is tied to the fragment lifecycle through bindDisposable.
        lifecycle.bindDisposable {
            presenter.state
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe { render(it) }
        }

        presenter.getRefreshAction()
    }

    override fun onDestroyView() {
        // The adapter is cleared before the view is torn down, so the pager no longer refers to
        // it.
        binding.pager.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.actionButton.setOnClickListener(::onRefreshClick)
    }

    private fun render(state: ParkingEntryViewModel.ParkingEntryState) {
        when (state) {
            ParkingEntryViewModel.ParkingEntryState.Loading -> showLoading()
            ParkingEntryViewModel.ParkingEntryState.LoggedIn -> {
                setupAdapter()
                hideLoading()
            }
            ParkingEntryViewModel.ParkingEntryState.LoggedOut -> {
                hideLoading()
                showLoginMessageView({ presenter.openUserModule() })
            }
            is ParkingEntryViewModel.ParkingEntryState.Error -> {
                hideLoading()
                showSnackbar(requireContext().getErrorMessage(state.throwable))
            }
        }
    }

    /**
     * The action button hands off to the view model's openLanlaTo.
     */
    private fun onRefreshClick(view: View) = presenter.openLanlaTo()

    private fun selectFirstTab(binding: FragmentParkingListContainerBinding, view: View) {
        binding.pager.currentItem = 0
    }

    private fun selectSecondTab(binding: FragmentParkingListContainerBinding, view: View) {
        binding.pager.currentItem = 1
    }

    /**
     * Checks the chip of the preselected [position] once and consumes the argument, then shows that page.
     */
    private fun selectPreselectedPage(
        position: Int,
        binding: FragmentParkingListContainerBinding,
        parkingListFragment: ParkingListFragment2
    ) {
        if (position != -1) {
            // Position 0 checks the first chip and any other value checks the second, so the chip
            // row matches the page about to be shown.
            binding.chipGroup.check(if (position == 0) R.id.first_chip else R.id.second_chip)
            // Removing the argument stops a later setupAdapter, for example on a recreated view,
            // from applying the preselection again.
            parkingListFragment.requireArguments().remove("ARGUMENT_PRESELECTED_PARKING_PAGE")
        }
        binding.pager.setCurrentItem(position, false)
    }

    private fun setupAdapter() {
        val binding = binding
        // LoggedIn can arrive more than once, and this guard keeps the existing adapter and chip
        // listeners instead of rebuilding them.
        if (binding.pager.adapter != null) {
            return
        }
        binding.pager.adapter = ParkingPagerAdapter(childFragmentManager, lifecycle)

        binding.firstChip.setOnClickListener { selectFirstTab(binding, it) }
        binding.secondChip.setOnClickListener { selectSecondTab(binding, it) }

        // Swiping is turned off, so pages change only through the chips or the preselection.
        binding.pager.isUserInputEnabled = false

        if (requireArguments().containsKey("ARGUMENT_PRESELECTED_PARKING_PAGE")) {
            val preselectedPosition = requireArguments().getInt("ARGUMENT_PRESELECTED_PARKING_PAGE", -1)
            // The selection is posted to run in a later main-thread message, after the adapter set
            // above has been attached to the pager.
            binding.pager.post { selectPreselectedPage(preselectedPosition, binding, this) }
        }
    }

    override fun createAppBar(parent: ViewGroup): AppBarLayout =
        inflateAppBarLayout(R.layout.chip_tabs_toolbar, parent) {
            it.findViewById<MaterialToolbar>(R.id.toolbar).apply {
                title = context.getString(R.string.parking_list_title)
                navigationIcon = parent.context.getDrawableCompat(R.drawable.ic_back)
            }
        }
}
