/*
 * Shows a QR image for billing information passed in the fragment arguments, and offers a toolbar
 * toggle that raises the screen to full brightness. onCreate reads the arguments. onViewCreated
 * then either starts the image load or shows the not-available label, and a failed load falls back
 * to the same label. The brightnessBoosted flag is shared by the toggle handler, onPause and the
 * menu icon. Changing the flag invalidates the menu, and onPrepareOptionsMenu then looks up the
 * item again and picks its icon.
 */
package ixmenix

import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.billing.BillingModule
import app.billing.model.BillingInformation
import app.billing3.IxmeNixParser
import app.billing3.DrawableIds
import billingui.LayoutIds
import billingui.MenuIds
import app.billing3.StringIds
import billingui.ViewIds
import app.ui.BaseAppBarFragment
import app.ui.getDrawableCompat
import app.ui.hide
import app.ui.show
import databinding.FragmentIxmeNixBinding

class IxmeNixFragment : BaseAppBarFragment() {

    lateinit var billingModule: BillingModule.BillingConfiguration

    private var billingInfo: BillingInformation? = null
    private var qrMenuItem: MenuItem? = null
    private var brightnessBoosted: Boolean = false
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentIxmeNixBinding =
        FragmentIxmeNixBinding::inflate
    override val binding: FragmentIxmeNixBinding
        get() = viewBinding as FragmentIxmeNixBinding
    override fun isAppBarSupported(): Boolean = true

    override fun onInitialized() {
        BillingModule.getInstance().component.billingPaymentModule.onResult(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        arguments?.apply {
            // On Android 13 and later the typed lookup is used. On older releases the value is
            // cast instead, so a missing key or a value of another type also leaves billingInfo
            // null.
            billingInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // a failed lookup leaves the billing info unset
                try {
                    getParcelable("billingInfo", BillingInformation::class.java)
                } catch (e: Exception) {
                    null
                }
            } else {
                @Suppress("DEPRECATION")
                getParcelable<Parcelable>("billingInfo") as? BillingInformation
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(MenuIds.qrMenu, menu)
        // The item reference is kept so its icon can be swapped. onPrepareOptionsMenu fetches it
        // again because the menu can be rebuilt.
        qrMenuItem = menu.findItem(ViewIds.brightnessToggle)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            ViewIds.brightnessToggle -> {
                // The toggle switches between full brightness and the system setting, and
                // returning true marks the click as handled.
                if (brightnessBoosted)
                    resetBrightness()
                else setMaxBrightness()
                true
            }

            else -> false
        }

    override fun onPause() {
        // Brightness is handed back whenever the fragment pauses, so the window does not stay at
        // full brightness after this screen leaves the foreground.
        resetBrightness()
        super.onPause()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        qrMenuItem = menu.findItem(ViewIds.brightnessToggle)
        updateMenuIcon()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val info = billingInfo
        // Without billing info no request is made, and only the not-available label is shown.
        if (info != null) {
            binding.subtitleText.text = info.name
            showBarcode(info)
        } else {
            binding.barCodeImageView.hide()
            binding.barcodeNotAvailableLabel.show()
        }
    }

    private fun showBarcode(info: BillingInformation) = with(binding) {
        barCodeImageView.show()
        // The formatted billing information is appended as the last query value of the request
        // URL, so the image shown depends on the remote chart service answering.
        Glide.with(requireContext())
            .load(
                "https://chart.googleapis.com/chart?chs=500x500&cht=qr&choe=UTF-8&chld=L|0&chl=" +
                    IxmeNixParser.formatBillingInformation(info)
            )
            .listener(object : RequestListener<Drawable> {

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    barCodeImageView.hide()
                    barcodeNotAvailableLabel.show()
                    // Returning false still lets Glide pass the failure on to the target.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ) = false
            })
            .into(barCodeImageView)
    }

    private fun resetBrightness() {
        (context as? Activity)?.window?.also {
            val layout = it.attributes
            // -1 hands the brightness back to the system setting
            layout.screenBrightness = -1F
            it.attributes = layout
        }
        setBoostedState(false)
    }

    private fun setMaxBrightness() {
        (context as? Activity)?.window?.also {
            val layout = it.attributes
            // A value of 1 asks for full brightness for this window only.
            layout.screenBrightness = 1F
            it.attributes = layout
        }
        setBoostedState(true)
    }

    private fun setBoostedState(enabled: Boolean) {
        // Invalidating the menu leads to onPrepareOptionsMenu, which redraws the icon from
        // brightnessBoosted.
        activity?.invalidateOptionsMenu()
        brightnessBoosted = enabled
    }

    private fun updateMenuIcon() {
        // The boosted state shows the muted icon and normal brightness shows the accent one.
        // Nothing changes when the fragment has no context or the item was not found.
        val icon = if (brightnessBoosted)
            DrawableIds.iconMuted
        else DrawableIds.iconAccent

        context?.let { qrMenuItem?.icon = it.getDrawableCompat(icon) }
    }

    override fun createAppBar(parent: ViewGroup): AppBarLayout =
        inflateAppBarLayout(LayoutIds.appBar, parent) {
            it.findViewById<MaterialToolbar>(ViewIds.toolbar).apply {
                title = getString(StringIds.toolbarTitle)
                navigationIcon = parent.context.getDrawableCompat(DrawableIds.iconSecondary)
            }
        }
}
