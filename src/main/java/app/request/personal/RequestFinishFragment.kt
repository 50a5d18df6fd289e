/*
 * Shows the closing screen of a city card request: an app bar with the request title and a back
 * icon, and a confirm button that calls presenter.openCityCardTab. The click listener reads the
 * lateinit presenter at tap time, so it must be assigned before the button is tapped.
 */
package app.request.personal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.citycard.R
import app.ui.BaseAppBarFragment
import app.ui.getDrawableCompat
import app.viewmodels.LanlaToLauncher
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.citycard.CityCardModule
import com.obrevik.citycard.databinding.FragmentRequestFinishBinding

class RequestFinishFragment : BaseAppBarFragment() {

    // Properties

    private val inflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentRequestFinishBinding = FragmentRequestFinishBinding::inflate
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentRequestFinishBinding get() = inflater
    override val binding: FragmentRequestFinishBinding get() = viewBinding as FragmentRequestFinishBinding
    override fun isAppBarSupported(): Boolean = true

    lateinit var presenter: LanlaToLauncher

    // Override functions

    override fun onInitialized() {
        // Passes this fragment to the navigator's onFailed, in the same way the other request
        // fragments pass themselves to their own navigator callbacks.
        CityCardModule.instance.component.lanlaToNavigator.onFailed(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.confirmButton.setOnClickListener { presenter.openCityCardTab() }
    }

    override fun createAppBar(parent: ViewGroup): AppBarLayout {
        return inflateAppBarLayout(app.citycard.R.layout.tab_app_bar, parent) {
            val bar = it.findViewById<MaterialToolbar>(R.id.toolbar)

            // Uses the same requestTitle string as the form screen, not the description title.
            bar.title = bar.context.getString(app.citycard.R.string.requestTitle)
            bar.navigationIcon = parent.context.getDrawableCompat(app.citycard.R.drawable.ic_back_24)
        }
    }
}
