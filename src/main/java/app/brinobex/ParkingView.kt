/*
 * Shows the parking shortcut card on the dashboard and passes taps on its button to the presenter,
 * which opens the parking module. The child views exist only while the view is attached to a
 * window, so the card builds them on attach and tears them down on detach.
 */
package app.brinobex

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import tabs.LanlaToRouter as ParkingPresenter
import app.parking.res.OwnerTag
import app.parking.res.ParkingTab
import app.ui.getDrawableCompat
import app.shortcut.ShortcutBinding

/**
 * No XML constructor exists because the presenter must be passed in, so this view can only be
 * created in code, as ParkingViewFactory does.
 */
@SuppressLint("ViewConstructor")
class ParkingView(context : Context, private val presenter: ParkingPresenter) : ConstraintLayout(context) {

    private var binding: ShortcutBinding? = null

    /**
     * The layout is inflated on every attach, and the binding and its views are dropped on detach
     * so a re-attached view holds one copy.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Passing attachToParent true adds the inflated shortcut layout directly as a child of
        // this ConstraintLayout.
        binding = ShortcutBinding.inflate(LayoutInflater.from(context), this, true)
        with(binding) {
            this?.let {
                it.icon.setImageDrawable(context.getDrawableCompat(OwnerTag.parkingIcon))
                it.title.text = context.getString(ParkingTab.parkingTitle)
            }
            this?.button?.setOnClickListener { view ->
                onParkingClicked(view)
            }
        }
    }

    private fun onParkingClicked(view : View) {
        presenter.openModule()
    }

    override fun onDetachedFromWindow() {
        binding = null
        removeAllViews()
        super.onDetachedFromWindow()
    }
}
