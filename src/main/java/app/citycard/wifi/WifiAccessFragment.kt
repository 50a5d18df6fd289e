/*
 * Renders the Wi-Fi access screen from states pushed by WifiAccessViewModel. A subscription made
 * in onCreate feeds each state to handleState, which hides the loader and shows a login prompt,
 * one of two city card dialogs, the loaded credentials or an unavailable message. States can
 * arrive while no view exists, so methods that write to the layout check viewBinding first, while
 * wifiInfo keeps the last loaded item for the copy handlers. The toolbar captured in createAppBar
 * is retitled by the footnote click and restored in onResume.
 */
package app.citycard.wifi

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import app.talravik.WifiAccessItem
import app.citycard.di.CityCardDrawables
import app.citycard.di.CityCardStrings
import app.citycard.di.LayoutIds
import app.citycard.di.LayoutResIds
import app.ui.BaseAppBarFragment
import app.ui.bindDisposable
import app.ui.copyToClipboard
import app.ui.getDrawableCompat
import app.ui.hide
import app.ui.nullIfEmpty
import app.ui.setClickableLink
import app.ui.show
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.citycard.CityCardModule
import com.obrevik.citycard.databinding.FragmentWifiAccessBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.Locale
import javax.inject.Inject
import wifiaccess.WifiAccessViewModel

class WifiAccessFragment : BaseAppBarFragment() {
    @Inject
    lateinit var presenter: WifiAccessViewModel
    private var wifiInfo: WifiAccessItem? = null
    private var cityCardDialog: AlertDialog? = null

    private var toolbar: MaterialToolbar? = null
    private var showToolbar: Boolean = true
    /**
     * Hands this fragment to the module's wifiRepository; presenter is lateinit, so reading it in
     * onCreate throws unless it has been assigned before then.
     */
    override fun onInitialized() {
        CityCardModule.instance.component.wifiRepository.onPlaceDetails(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribes once per fragment instance rather than per view, so states can arrive before
        // onViewCreated or after onDestroyView; results are moved to the main thread because
        // handleState touches views and dialogs.
        lifecycle.bindDisposable {
            presenter.state
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::handleState)
        }
        presenter.actions()
    }

    override fun onDestroyView() {
        // Dismissing here keeps the dialog window from outliving the view; the binding is cleared
        // before super so later states find viewBinding null.
        cityCardDialog?.dismiss()
        cityCardDialog = null
        viewBinding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Restores the screen title, which the footnote click replaces with the government module
        // title.
        toolbar?.title = getString(CityCardStrings.wifiAccessTitle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        with(binding) {
            footnoteText.setOnClickListener {
                toolbar?.title = getString(CityCardStrings.governmentModuleTitle)
                presenter.openGovernmentModule()
            }

            // Copies the loaded user name when an item exists, otherwise whatever the email field
            // shows, which may be a card number written by showWifiUnavailable.
            emailLayout.setEndIconOnClickListener {
                wifiInfo?.let { info ->
                    copyToClipboard(requireContext(), info.userName)
                } ?: copyToClipboard(requireContext(), emailInput.text.toString())
            }

            // Prefers the stored password, then the field text; when both are empty nothing is
            // copied.
            passwordInput.setOnClickListener {
                wifiInfo?.password?.nullIfEmpty()?.let { pass ->
                    copyToClipboard(requireContext(), pass)
                } ?: passwordInput.text.toString().nullIfEmpty()
                    ?.let { copyToClipboard(requireContext(), it) }
            }
            // Makes the technical info text tappable so that a tap starts a support email.
            setClickableLink(requireContext(), wifiAccessTechnicalInfo) {
                sendSupportEmail()
            }

            setupSupportLink()
        }
    }

    private fun setupSupportLink() {
        val text = requireContext().getString(CityCardStrings.supportLinkLabel)
        // Underlines the whole label, from 0 to its length with no flags, so it reads as a link.
        val spannable = SpannableString(text).also { str ->
            str.setSpan(UnderlineSpan(), 0, str.length, 0)
        }

        binding.secondLabel.apply {
            this.text = spannable
            setOnClickListener {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    requireContext().getString(CityCardStrings.supportLinkUrl).toUri()
                )
                // Opens the support URL in whatever app handles ACTION_VIEW for it.
                ContextCompat.startActivity(requireContext(), intent, null)
            }
        }
    }

    override fun createAppBar(parent: ViewGroup): AppBarLayout =
        inflateAppBarLayout(LayoutIds.appBar, parent) {
            // Keeps the toolbar so onResume and the footnote click can change its title later.
            it.findViewById<MaterialToolbar>(LayoutResIds.toolbar).apply {
                toolbar = this
                navigationIcon = parent.context.getDrawableCompat(CityCardDrawables.navigationIcon)
                title = context.getString(CityCardStrings.wifiAccessTitle)
            }
    }

    /**
     * Reports showToolbar, which starts as true.
     */
    override val isFullscreen: Boolean get() {
        return showToolbar
    }

    private fun handleState(state: WifiAccessViewModel.WifiAccessState) {
        when(state) {
            // Every state other than Loading hides the loader before showing its own content.
            WifiAccessViewModel.WifiAccessState.Loading -> showLoading()
            WifiAccessViewModel.WifiAccessState.Idle -> {
                hideLoading()
                // The login prompt's action opens the user module.
                showLoginMessageView(presenter::openUserModule)
            }

            // Pending shows an information dialog with only an OK button, while NotApproved offers
            // an action that calls onDescriptionClicked.
            WifiAccessViewModel.WifiAccessState.Pending -> {
                hideLoading()
                showCityCardInfoDialog()
            }

            WifiAccessViewModel.WifiAccessState.NotApproved -> {
                hideLoading()
                showCityCardDialogWithAction()
            }
            is WifiAccessViewModel.WifiAccessState.WifiAccessItemLoaded -> {
                hideLoading()
                showWifiInfo(state.wifiAccessItem)
            }
            is WifiAccessViewModel.WifiAccessState.Error -> {
                hideLoading()
                showWifiUnavailable(state.cardNumber)
            }
            is WifiAccessViewModel.WifiAccessState.WifiAccessItemNotAvailable -> {
                hideLoading()
                showWifiUnavailable(state.cardNumber)
            }
        }
    }

    private fun showCityCardDialogWithAction() {
        // Locale.ROOT keeps the upper-casing independent of the device language; the card name is
        // also substituted into the message's format argument.
        val title = getString(CityCardStrings.cityCardName).uppercase(Locale.ROOT)
        val message = getString(CityCardStrings.cityCardActionMessage, getString(CityCardStrings.cityCardName))
        cityCardDialog = AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(CityCardStrings.cityCardActionButton) { _, _ ->
                presenter.onDescriptionClicked()
            }
            .setNegativeButton(CityCardStrings.cancelButton, null)
            .show()
    }

    private fun showWifiInfo(info: WifiAccessItem) {
        // Stored even when no view exists, so the copy handlers can still use it.
        wifiInfo = info

        if (viewBinding != null) with(info) {
            with(binding) {
                emailInput.setText(userName)
                // A non-empty password shows the field with its end icon; an empty one hides the
                // field and shows the no-password label instead.
                if (password.isNotEmpty()) {
                    passwordInput.setText(password)
                    wifiAccessInfoPasswordWrapper.show()
                    noWifiPasswordAvailableLabel.hide()
                    wifiAccessInfoPasswordWrapper.isEndIconVisible = true
                } else {
                    wifiAccessInfoPasswordWrapper.hide()
                    noWifiPasswordAvailableLabel.show()
                }
            }
        }
    }

    private fun showWifiUnavailable(cardNumber: String?) {
        if (viewBinding != null) {
            with(binding) {
                // A null card number leaves the email field as it was; the end icon is hidden
                // because there are no credentials to copy.
                cardNumber?.let {
                    emailInput.setText(it)
                }
                wifiAccessInfoPasswordWrapper.isEndIconVisible = false
            }
        }
        // The snackbar is shown whether or not the view exists.
        val errorMessage = requireContext().getString(CityCardStrings.wifiNotAvailableLabel)
        showSnackbar(errorMessage)
    }

    private fun sendSupportEmail() {
        val email = getString(CityCardStrings.wifiSupportEmailAddress)
        try {
            // Uri.fromParts builds a mailto URI with the address encoded; if no app handles
            // SENDTO, the address is shown in a snackbar so it can still be read.
            requireContext().startActivity(Intent(Intent.ACTION_SENDTO,
                Uri.fromParts("mailto", email, null)
            ))
        } catch (_: ActivityNotFoundException) {
            showSnackbar(email)
        }
    }

    private fun showCityCardInfoDialog() {
        val title = getString(CityCardStrings.cityCardName).uppercase(Locale.ROOT)
        val message = getString(CityCardStrings.cityCardInfoMessage, getString(CityCardStrings.cityCardName))
        // Stored so onDestroyView can dismiss it.
        cityCardDialog = AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(CityCardStrings.okButton, null)
            .show()
    }


    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentWifiAccessBinding =
        FragmentWifiAccessBinding::inflate
    /**
     * The cast fails when viewBinding is null, so binding may only be read while the view exists;
     * methods reached from state updates check viewBinding first.
     */
    override val binding get() = viewBinding as FragmentWifiAccessBinding
}
