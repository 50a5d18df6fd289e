/*
 * Full-screen, screenshot-protected ticket screen that validates a purchase and shows its ticket.
 * onViewCreated reads the purchase id and validation code from the arguments and starts validation
 * through the presenter. onCreate subscribes to presenter.state so that render, on the main
 * thread, handles loading, loaded, logged-out and error states. A loaded state fills the
 * fragment's fields, which bindViews, showTime and loadTicketHtml then read, so those fields must
 * be set first. The footer clock then advances one second per Handler tick until onDestroy removes
 * the callback and restores brightness and the secure flag.
 */
package app.ticket4

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import app.di.session.PurchaseValidationPresenter
import app.transport.showConfirmDialog
import app.ui.AppBarStyle
import app.ui.BaseAppBarFragment
import app.ui.bindDisposable
import app.ui.createHmsFormat
import app.ui.getStemXErrorMessage
import app.ui.hide
import com.google.android.material.appbar.AppBarLayout
import com.obrevik.teldetec.TeldeTecModule
import com.obrevik.teldetec.R
import com.obrevik.teldetec.databinding.FragmentSecretBinding
import productowner.contract.ColorIds
import productowner.contract.LayoutIds
import productowner.contract.StringIds
import productview.getLogoUrl
import app.billing2.ValidityState
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.Calendar
import java.util.TimeZone

class TicketFragment : BaseAppBarFragment() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSecretBinding =
        FragmentSecretBinding::inflate

    /**
     * Shared by showTime and every clock tick; showTime sets its time zone before the first
     * format.
     */
    private val dateFormat = createHmsFormat()

    override val appBarStyle = AppBarStyle.FULLSCREEN

    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Assigned from outside the fragment; reading it before assignment, as onCreate does, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: PurchaseValidationPresenter

    /**
     * Base64 text of the current secret, decoded and put into the raw ticket template by
     * loadTicketHtml.
     */
    private var encodedTicket: String? = null

    private var valid = false

    /**
     * Server timestamp in milliseconds; each clock tick adds 1000 to it.
     */
    private var ticketDate: Long? = null

    /**
     * Only consulted when valid is false.
     */
    private var hasExpired = false

    /**
     * Chooses between the highlighted and default header tint.
     */
    private var highlighted = false

    private var imageUrl: String? = null

    private var title: String? = null

    private var validationCode: String? = null

    private var clockTick: Runnable? = null

    override val isFullscreen = true

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadTicketHtml() {
        binding.contentWebView.getSettings().setJavaScriptEnabled(true)

        encodedTicket?.let { encodedTicket ->
            try {
                val `in` = resources.openRawResource(R.raw.ticket)
                val source = ByteArray(`in`.available())
                `in`.read(source)
                `in`.close()

                val data = Base64.decode(encodedTicket, Base64.DEFAULT)
                // the template's placeholder is replaced with the decoded SVG
                val text = source.toString(Charsets.UTF_8)
                    .replace("[(svg)]", String(data, StandardCharsets.UTF_8))
                    .replace("<svg", "<svg id=\"secret_svg\"")

                // toByteArray encodes as UTF-8, matching the charset declared to loadData.
                val encodedHtml: String = Base64.encodeToString(text.toByteArray(), Base64.NO_PADDING)
                binding.contentWebView.loadData(encodedHtml, "text/html; charset=UTF-8", "base64")
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    private fun bindViews() {
        // Full brightness while the ticket is shown; onDestroy passes -1, which returns brightness
        // to the system setting.
        setScreenBrightness(1.0f)

        applyTint(binding.headerContainer, if (highlighted) ColorIds.highlightedHeader else ColorIds.defaultHeader)
        updateValidity()

        // Logo and title are optional; when null the layout keeps whatever it already shows.
        if (imageUrl != null) {
            Glide.with(requireContext()).load(imageUrl).into(binding.iconImage)
        }
        if (title != null) {
            binding.messageText.text = title
        }
        binding.closeButton.setOnClickListener { this.onBackClick(it) }
    }

    /**
     * Handles four states; any other state is ignored.
     */
    private fun render(state: PurchaseValidationPresenter.ValidationState) {
        if (state == PurchaseValidationPresenter.ValidationState.Loading) {
            showLoading()
        } else if (state is PurchaseValidationPresenter.ValidationState.DataLoaded) {
            hideLoading()
            val data = state.response
            presenter.bindToken(data.newTokenId, data.productDetail.purchaseId)
            // The returned value is taken as the time of the last successful validation in
            // milliseconds, or null when there is none.
            val lastTimeValidationSucceeded =
                presenter.submitValidationCode(data.productDetail.purchaseId, validationCode ?: "")

            encodedTicket = data.currentSecret.image
            // Falls back to 2 minutes when no time-based validity is given. Example: now 10:00,
            // lifespan 2, cutoff 9:58; a last success at 9:59 makes valid true, one at 9:57 or
            // null makes it false.
            val ticketLifeSpan = data.productDetail.validityInfo?.timeBasedValue ?: 2
            val ticketIsValid: Calendar = Calendar.getInstance()
            ticketIsValid.add(Calendar.MINUTE, -ticketLifeSpan)

            valid = lastTimeValidationSucceeded != null && lastTimeValidationSucceeded >= ticketIsValid.timeInMillis

            ticketDate = data.timestamp.time

            hasExpired = data.productDetail.productStatus == ValidityState.INVALID
            highlighted = data.productDetail.usedToday
            imageUrl = data.productDetail.facadeElements?.getLogoUrl()
            title = data.productDetail.productName

            // Called after valid is computed, with the current device time.
            presenter.submitPurchase(data.productDetail.purchaseId, validationCode ?: "", Calendar.getInstance().timeInMillis)

            // The fields set above must be filled before these three read them.
            bindViews()
            showTime()
            loadTicketHtml()

        } else if (state == PurchaseValidationPresenter.ValidationState.LoggedOut) {
            hideLoading()
            // The login message's action opens the user module.
            showLoginMessageView({
                presenter.openUserModule()
            })
        } else if (state is PurchaseValidationPresenter.ValidationState.Error) {
            hideLoading()
            // Shows the error as a snackbar, then leaves the screen.
            showSnackbar(requireContext().getStemXErrorMessage(state.throwable))
            presenter.goBack()
        }
    }

    private fun setScreenBrightness(brightness: Float) {
        // Both reads and the write go through the host activity, so nothing happens when the
        // fragment is detached.
        val lp: WindowManager.LayoutParams?  = activity?.window?.attributes
        lp?.screenBrightness = brightness
        activity?.window?.attributes = lp
    }

    private fun showTime() {
        // The footer shows time in the Europe/Budapest zone whatever the device zone is.
        dateFormat.timeZone = TimeZone.getTimeZone("Europe/Budapest")
        binding.footerText.text = dateFormat.format(ticketDate)
        scheduleClockTick()
    }

    private fun updateValidity() {
        // Valid takes priority over expired; neither gives the inactive state. Only the valid
        // branch sets text colours.
        when {
            valid -> {
                binding.detailText.text = getString(StringIds.validDetail)
                binding.statusText.text = getString(StringIds.validStatus)
                binding.statusText.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.validText))
                binding.detailText.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.validText))
                applyTint(binding.validityContainer, ColorIds.validBackground)
            }
            hasExpired -> {
                binding.detailText.text = getString(StringIds.expiredDetail)
                binding.statusText.text = getString(StringIds.expiredStatus)
                applyTint(binding.validityContainer, ColorIds.expiredBackground)
            }
            else -> {
                binding.detailText.text = getString(StringIds.inactiveDetail)
                binding.statusText.text = getString(StringIds.inactiveStatus)
                applyTint(binding.validityContainer, ColorIds.inactiveBackground)
            }
        }
    }

    private fun scheduleClockTick() {
        // Each tick adds one second to the server time and reposts a new runnable, so the footer
        // runs from the server timestamp, not the device clock: 12:00:00 reads 12:00:03 after
        // three ticks.
        clockTick = Runnable {
            ticketDate = ticketDate?.plus(1000)
            binding.footerText.text = dateFormat.format(ticketDate)
            scheduleClockTick()
        }
        handler.postDelayed(clockTick!!, 1000)
    }

    override fun onInitialized() {
        // Hands this fragment to the module component's result callback.
        TeldeTecModule.instance.component.resultCallback.onResult(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // FLAG_SECURE blocks screenshots and display on non-secure screens while the ticket is
        // visible; onDestroy clears it.
        requireActivity().window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)

        // The subscription is handed to lifecycle.bindDisposable; observeOn moves render onto the
        // main thread because it touches views.
        lifecycle.bindDisposable {
            presenter.state
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { render(it) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // clockTick holds the most recently posted runnable, so removing it stops the tick loop.
        clockTick?.let { handler.removeCallbacks(it) }
        setScreenBrightness(-1.0f)

        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val purchaseId: String? = requireArguments().getString("ARGUMENT_PURCHASEID")
        validationCode = requireArguments().getString("ARGUMENT_VALIDATIONCODE")

        // A missing purchase id or validation code shows a confirm dialog that leaves the screen
        // instead of validating.
        if (purchaseId.isNullOrEmpty() || validationCode.isNullOrEmpty()) {
            showConfirmDialog(requireContext()) { presenter.goBack() }
        } else {
            // Validation also needs a non-empty hint for this purchase from the presenter.
            val hint: String? = presenter.getValidationHint(purchaseId)
            if (hint.isNullOrEmpty()) {
                showConfirmDialog(requireContext()) { presenter.goBack() }
            } else {
                validationCode?.let { presenter.startValidation(purchaseId, hint, it) }
            }
        }
    }

    private fun onBackClick(view: View) {
        presenter.goBack()
    }

    private fun applyTint(view: View, color: Int) {
        // color is a resource id, resolved to a ColorStateList against the current context.
        view.backgroundTintList = color.toColorStateList()
    }

    private fun Int.toColorStateList(): ColorStateList? =
        ContextCompat.getColorStateList(requireContext(), this)

    override fun createAppBar(parent: ViewGroup): AppBarLayout =
        inflateAppBarLayout(LayoutIds.appBar, parent) { it.hide() }

    /**
     * Casts the base class's viewBinding to this fragment's binding type.
     */
    override val binding: FragmentSecretBinding
        get() = viewBinding as FragmentSecretBinding
}
