/*
 * Hosts a three-page ticket pager switched by chips, and reacts to UserPurchaseViewModel states
 * with loading, errors or a login prompt. onCreate subscribes to the state stream, requests the
 * state and a refresh, and stores an optional widget payload from the arguments.
 * TicketListFragment children read that payload through their parent and clear it once they open
 * the matching purchase. The pager is built the first time a LoadingState is rendered, and an
 * optional preselected-chip argument is applied once and then removed.
 */
package ticket.ui

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obrevik.teldetec.databinding.FragmentTicketStartBinding
import app.presentation.UserPurchaseViewModel
import app.presentation.UserPurchaseViewModel.UserPurchaseState
import app.ticket.ui.TicketPagerAdapter
import app.ui.BaseAppBarFragment
import app.ui.bindDisposable
import app.ui.getStemXErrorMessage
import com.obrevik.teldetec.TeldeTecModule
import javax.inject.Inject
import timber.log.Timber

class TicketStartFragment : BaseAppBarFragment() {

    /**
     * Built in setupPager and dropped in onDestroyView.
     */
    private var pagerAdapter: TicketPagerAdapter? = null

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentTicketStartBinding
        get() = FragmentTicketStartBinding::inflate

    /**
     * Shared with child TicketListFragment instances, which set it to null after opening the
     * purchase whose purchaseId matches it.
     */
    var widgetPayload: String? = null

    // region Dependencies
    // --------------------------------------------------------------------------------------------------

    @Inject
    internal lateinit var presenter: UserPurchaseViewModel

    override val binding: FragmentTicketStartBinding
        get() = viewBinding as FragmentTicketStartBinding

    // endregion

    // region Initialization
    // --------------------------------------------------------------------------------------------------

    override fun onInitialized() {
        // Passes this fragment to the module-wide purchase callbacks through onAction.
        TeldeTecModule.instance.component.purchaseCallbacks.onAction(this)
    }

    // endregion

    // region Lifecycle
    // --------------------------------------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The subscription is set up before getStateStore and refresh are called, so states
        // emitted by those calls can reach render.
        lifecycle.bindDisposable {
            presenter.state
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { render(it) }
        }

        presenter.getStateStore()
        presenter.refresh()

        widgetPayload = arguments?.getString("widgetPayload")
    }

    override fun onDestroyView() {
        // Detaching the pager adapter can throw IllegalStateException; it is logged so teardown
        // continues.
        try {
            binding.pager.adapter = null
        } catch (e: IllegalStateException) {
            Timber.e(e)
        }

        pagerAdapter = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.addButton.setOnClickListener {
            presenter.openTorviRio()
        }
    }

    // endregion

    // region State Machine
    // --------------------------------------------------------------------------------------------------

    private fun render(state: UserPurchaseState) {
        when (state) {
            UserPurchaseState.Loading -> {
                showLoading()
            }

            UserPurchaseState.LoadingState -> {
                // LoadingState builds the pager; setupPager returns early if an adapter is already
                // attached, so repeated LoadingState renders only hide the loading view.
                setupPager()
                hideLoading()
            }

            is UserPurchaseState.Error -> {
                hideLoading()
                // Errors show a snackbar and leave the pager as it is.
                showSnackbar(requireContext().getStemXErrorMessage(state.throwable))
            }

            UserPurchaseState.NoPurchaseState -> {
                hideLoading()
                // The login prompt's action opens the user module through the presenter.
                showLoginMessageView({ presenter.openUserModule() })
            }
        }
    }

    // endregion

    // region Convenience
    // --------------------------------------------------------------------------------------------------

    private fun setupPager() {
        // An attached adapter means the pager was already built for this view.
        if (binding.pager.adapter != null) {
            return
        }

        // The child fragment manager is passed in, which matches TicketListFragment treating its
        // parent fragment as this class.
        pagerAdapter = TicketPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)

        // One page on each side of the current one stays created.
        binding.pager.offscreenPageLimit = 1

        try {
            binding.pager.adapter = pagerAdapter
        } catch (e: IllegalStateException) {
            Timber.e(e)
        }

        // Chips map to pages 0, 1 and 2, the only way to switch pages since swiping is turned off
        // below.
        binding.chipFavorites.setOnClickListener {
            binding.pager.setCurrentItem(0)
        }

        binding.chipRecent.setOnClickListener {
            binding.pager.setCurrentItem(1)
        }

        binding.chipAll.setOnClickListener {
            binding.pager.setCurrentItem(2)
        }

        // Note: Disable swipe gesture for ViewPager2
        binding.pager.isUserInputEnabled = false

        // A missing key or missing arguments give -1, which selects no chip. The key is removed so
        // the preselection applies only once; for example, 2 clicks chipAll and shows page 2.
        val tmpChipId = arguments?.getInt("ARGUMENT_PRESELECTED_CHIP", -1) ?: -1
        arguments?.remove("ARGUMENT_PRESELECTED_CHIP")

        when (tmpChipId) {
            0 -> {
                binding.chipFavorites.performClick()
            }

            1 -> {
                binding.chipRecent.performClick()
            }

            2 -> {
                binding.chipAll.performClick()
            }
        }
    }

    // endregion
}
