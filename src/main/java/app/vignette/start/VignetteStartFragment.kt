/*
 * Shows a two-page vignette pager once the injected LoginViewModel reports LoggedIn, with loading,
 * retry and error views for the other states. onCreate subscribes to the state on the main thread
 * and then triggers a reload. A LoggedIn state can arrive before the view exists, so
 * pagerSetupPending defers setupPager to onViewCreated. The pager ignores swipes and is driven by
 * two chips, with an optional preselected page from arguments. The adapter is detached again in
 * onDestroyView.
 */
package app.vignette.start

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import app.login.viewmodel.LoginViewModel
import app.login.viewmodel.LoginViewModel.LoginState
import app.resources2.IconIds
import app.resources2.ViewIds
import app.tabs.ArgsFragmentStateAdapter
import app.ui.BaseAppBarFragment
import app.ui.bindDisposable
import app.ui.getStemXErrorMessage
import app.ui.showErrorMessage
import app.ui.showRetry
import com.obrevik.nmfrvignette.NmfrVignetteModule
import com.obrevik.nmfrvignette.databinding.FragmentNmfrVignetteStartBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import timber.log.Timber

/**
 * Fragment showing the vignette pager depending on the presenter state.
 */
class VignetteStartFragment : BaseAppBarFragment() {

    /**
     * Set by setupPager and cleared in onDestroyView, so the adapter is released along with the
     * view.
     */
    private var pagerAdapter: ArgsFragmentStateAdapter? = null

    /**
     * Set when LoggedIn arrives while view is null; onViewCreated consumes it.
     */
    private var pagerSetupPending = false

    override val bindingInflater: (
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ) -> FragmentNmfrVignetteStartBinding = FragmentNmfrVignetteStartBinding::inflate

    @Inject
    lateinit var presenter: LoginViewModel

    override val binding: FragmentNmfrVignetteStartBinding
        get() = viewBinding as FragmentNmfrVignetteStartBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // States are observed on the main thread because renderState touches views.
        lifecycle.bindDisposable {
            presenter.state
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    renderState(it)
                }
        }
        // Called only after the state subscription exists.
        presenter.reloadTrigger()
    }

    override fun onInitialized() {
        // presenter is lateinit, so it must be injected before onCreate reads it or an
        // UninitializedPropertyAccessException is thrown.
        NmfrVignetteModule.instance.component.inject(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(IconIds.resourceId, menu)
    }

    override fun onDestroyView() {
        // An IllegalStateException while detaching is logged, so teardown still clears the field
        // and reaches super.
        try {
            binding.pager.adapter = null
        } catch (exception: IllegalStateException) {
            Timber.e(exception)
        }
        pagerAdapter = null
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == ViewIds.optionsMenuItem) {
            // This menu item reports the vignette as invalid and consumes the click; any other
            // item returns false.
            presenter.onVignetteInvalid()
            return true
        }
        return false
    }

    /**
     * Resume phase for fragment, sets options for menu back
     */
    override fun onResume() {
        super.onResume()
        // Enabled again on each resume, so the menu inflated in onCreateOptionsMenu is shown.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val hasSelectedVignetteArgument = requireArguments().getString(
            "ARGUMENT_SELECTED_VIGNETTE_TYPE"
        ) != null

        if (hasSelectedVignetteArgument) {
            selectedVignetteId = 0
        }
        // Completes a setup that renderState deferred; the flag is cleared first so it runs once.
        if (pagerSetupPending) {
            pagerSetupPending = false
            setupPager()
        }
    }

    private fun renderState(loginState: LoginViewModel.LoginState) {
        when (loginState) {
            is LoginState.LoggedIn -> {
                // view is null before onCreateView and after onDestroyView, so binding must not be
                // touched then.
                if (view == null) {
                    pagerSetupPending = true
                } else {
                    setupPager()
                }
                hideLoading()
            }
            is LoginState.LoggedOut -> {
                hideLoading()
                // The retry action calls logout on the view model.
                showRetry {
                    presenter.logout()
                }
            }
            is LoginState.Loading -> {
                showLoading()
            }
            is LoginState.LoginError -> {
                hideLoading()
                showErrorMessage(requireContext().getStemXErrorMessage(loginState.throwable))
            }
        }
    }

    private fun setupPager() {
        with(binding) {
            // stops from setting the adapter 2 x
            if (pager.adapter != null) {
                // return@with leaves only the with block, which ends setupPager, so chips and
                // preselection are not wired a second time.
                return@with
            }
            // externalArguments is this fragment's own arguments, which may be null.
            pagerAdapter = ArgsFragmentStateAdapter(
                fragmentManager = childFragmentManager,
                lifecycle = viewLifecycleOwner.lifecycle,
                externalArguments = arguments
            )
            try {
                // setting the adapter may throw IllegalStateException
                pager.adapter = pagerAdapter
            } catch (exception: IllegalStateException) {
                Timber.e(exception)
            }
            // Each chip sets the pager page directly: first chip page 0, second chip page 1.
            binding.firstChip.setOnClickListener(::selectFirstTab)
            binding.secondChip.setOnClickListener(::selectSecondTab)
            // forbids swiping with finger to another page, must be done with click
            pager.isUserInputEnabled = false
            // a tab may be pre-selected through the arguments
            arguments?.let { it ->
                val preselectedType = it.getInt(
                    "ARGUMENT_SELECTED_VIGNETTE_TYPE",
                    -1
                )
                // set current item before any more logic happens
                if (preselectedType > -1) {
                    // Example: type 1 sets item 1, then clicks the second chip, which sets item 1
                    // again. A value of 2 sets item 2 but clicks no chip. A missing key gives -1
                    // and changes nothing.
                    pager.setCurrentItem(preselectedType)
                }
                when (preselectedType) {
                    0 -> firstChip.performClick()
                    1 -> secondChip.performClick()
                    else -> Unit // no-op
                }
            }
        }
    }

    private fun selectFirstTab(view: View) {
        binding.pager.setCurrentItem(0)
    }

    private fun selectSecondTab(view: View) {
        binding.pager.setCurrentItem(1)
    }

    companion object {
        /**
         * A companion field, so one value is shared by every instance of this fragment; it is only
         * written in onViewCreated.
         */
        private var selectedVignetteId = 0
    }
}
