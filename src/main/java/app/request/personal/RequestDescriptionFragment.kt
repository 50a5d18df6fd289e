/*
 * Shows the screen that describes a city card request, with a titled app bar, a description text,
 * and a submit button that calls presenter.openRequestForm. onCreate subscribes to presenter.state
 * on the main thread and passes the subscription to lifecycle.bindDisposable. render then turns
 * each UiState into one of these results: a loading indicator, navigation to card details, a login
 * prompt, an enabled submit button or an error message.
 */
package app.request.personal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.citycard.R
import app.ui.getAuthErrorMessage
import app.ui.BaseAppBarFragment
import app.ui.bindDisposable
import app.ui.showErrorMessage
import app.ui.getDrawableCompat
import app.viewmodels.CityCardEntryPresenter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.citycard.CityCardModule
import com.obrevik.citycard.databinding.FragmentRequestDescriptionBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class RequestDescriptionFragment : BaseAppBarFragment() {

    // Properties

    private val inflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentRequestDescriptionBinding = FragmentRequestDescriptionBinding::inflate
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentRequestDescriptionBinding get() = inflater
    override val binding: FragmentRequestDescriptionBinding get() = viewBinding as FragmentRequestDescriptionBinding
    override fun isAppBarSupported(): Boolean = true

    /**
     * Assigned from outside the fragment. onCreate reads it, so it must be set before creation, or
     * Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: CityCardEntryPresenter

    // Override functions

    override fun onInitialized() {
        // Passes this fragment to the navigator's onUpdated, taken from the shared CityCardModule
        // component.
        CityCardModule.instance.component.lanlaToNavigator.onUpdated(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // States are observed on the main thread because render touches views and starts
        // navigation.
        lifecycle.bindDisposable {
            presenter.state
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { render(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The description string is formatted with the screen title as its argument.
        binding.phoneText.text = getString(R.string.descriptionMessage, getString(R.string.descriptionTitle))
        // Lets the avatar clip its content to its outline, such as a rounded background shape.
        binding.avatarImage.clipToOutline = true
        binding.submitButton.setOnClickListener { presenter.openRequestForm() }
    }

    override fun createAppBar(parent: ViewGroup): AppBarLayout {
        return inflateAppBarLayout(app.citycard.R.layout.tab_app_bar, parent) {
            val bar = it.findViewById<MaterialToolbar>(R.id.toolbar)

            bar.title = bar.context.getString(app.citycard.R.string.descriptionTitle)
            bar.navigationIcon = parent.context.getDrawableCompat(app.citycard.R.drawable.ic_back_24)
        }
    }

    // Helper functions

    private fun render(state: CityCardEntryPresenter.UiState) {
        // Every branch except Loading hides the loading indicator first. The else branch ignores
        // any state not listed.
        when (state) {
            CityCardEntryPresenter.UiState.Loading -> showLoading()

            is CityCardEntryPresenter.UiState.AlreadyAppliedOrPending -> {
                hideLoading()

                // User already applied or pending, so redirect to its details
                presenter.openCardDetails(state.cityCard)
            }

            CityCardEntryPresenter.UiState.LoggedOut -> {
                hideLoading()

                // Offer to open the login page
                showLoginMessageView({
                    presenter.openLogin()
                })
            }
            // NotEligible is the only state here that enables the submit button, so until it
            // arrives the button keeps the state set by its layout.
            CityCardEntryPresenter.UiState.NotEligible -> {
                hideLoading()

                // Enable the submit button
                binding.submitButton.isEnabled = true
            }

            is CityCardEntryPresenter.UiState.Error -> {
                hideLoading()

                // Error occurred
                showErrorMessage(requireContext().getAuthErrorMessage(state.throwable))
            }

            else -> Unit
        }
    }
}
