/*
 * Shows a list of event tickets from the fragment arguments as swipeable pages, with a toolbar
 * title that tracks the current page. onInitialized fills the injected presenter. createAppBar
 * keeps the toolbar. onViewCreated builds a TicketPagerAdapter from the tickets, passing it this
 * fragment's sensor view hooks and a click handler that calls presenter.openNftDetails. A page
 * listener then writes "page of count" titles through updateTitle. onDestroyView detaches the
 * adapter before dropping the binding.
 */
package app.di.injectors

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import app.data.model.EventTicketList
import app.events.data.TiltSensorFragment
import app.tickets4.TicketPagerAdapter
import app.tickets3.TicketListViewModel
import app.ui.getDrawableCompat
import app.ui.hide
import app.ui.nullIfEmpty
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.brineren.BrineRenModule
import com.obrevik.brineren.R
import com.obrevik.brineren.databinding.FragmentStemxWalletDetailsBinding
import javax.inject.Inject

class TicketListFragment : TiltSensorFragment() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentStemxWalletDetailsBinding =
        FragmentStemxWalletDetailsBinding::inflate

    override val isFullscreen: Boolean = true

    @Inject
    lateinit var presenter: TicketListViewModel

    private var toolbar: MaterialToolbar? = null

    /**
     * Casting a null viewBinding to this non-null type throws, so this must not be read after
     * onDestroyView clears it.
     */
    override val binding: FragmentStemxWalletDetailsBinding
        get() = viewBinding as FragmentStemxWalletDetailsBinding

    override fun onInitialized() {
        // Fills the @Inject presenter; the pager's click callback reads it, so this must run
        // before any ticket is tapped.
        BrineRenModule.instance.component.inject(this)
    }

    override fun onDestroyView() {
        // Detaches the adapter while the binding can still be read; once viewBinding is null, this
        // getter would throw.
        binding.viewPager.adapter = null
        viewBinding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireArguments().run {
            // On API 33 and above the typed getParcelable is used, and any exception it throws
            // becomes null, which leads to the error snackbar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                try {
                    getParcelable("ticket_list_parcelable", EventTicketList::class.java)
                } catch (e: Exception) {
                    null
                }
            } else {
                @Suppress("DEPRECATION")
                getParcelable("ticket_list_parcelable") as? EventTicketList
            }
        }?.tickets?.nullIfEmpty()?.let { tickets ->
            binding.viewPager.adapter = TicketPagerAdapter(
                requireContext(),
                tickets,
                ::addSensorInteractiveView,
                ::removeSensorViewsByTag,
                { presenter.openNftDetails(it) }
            )
            binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) { }

                override fun onPageScrollStateChanged(state: Int) { }

                override fun onPageSelected(position: Int) {
                    // position counts from zero but the title counts from one, so position 2 of 5
                    // tickets shows 3 of 5.
                    updateTitle(position + 1, tickets.size)
                }
            })
            // With a single ticket, the title stays the generic one from createAppBar and the
            // indicator is hidden; with several, the first page's title is set here directly.
            if (tickets.size > 1) {
                updateTitle(1, tickets.size)
                binding.ticketsViewPagerIndicator.setViewPager(binding.viewPager)
            } else {
                binding.ticketsViewPagerIndicator.hide()
            }
        } ?: showSnackbar(requireContext().getString(R.string.errorGeneral))
    }

    override fun createAppBar(parent: ViewGroup): AppBarLayout {
        return inflateAppBarLayout(R.layout.layout_appbar, parent) {
            // Keeps the toolbar for updateTitle; until this runs toolbar is null and updateTitle
            // has no effect.
            toolbar = it.findViewById<MaterialToolbar>(R.id.toolbar).apply {
                navigationIcon = parent.context.getDrawableCompat(R.drawable.ic_arrow_back)
                title = getString(R.string.ticketsTitle)
            }
        }
    }

    private fun updateTitle(currentPage: Int, count: Int) {
        toolbar?.title = getString(R.string.ticketPosition, currentPage, count)
    }

}
