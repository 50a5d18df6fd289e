package dashboard.wifi

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.citycard.di.CityCardDrawables
import app.citycard.di.CityCardStrings
import app.shortcut.ShortcutPresenter
import app.shortcut.ShortcutBinding
import app.ui.getDrawableCompat

@SuppressLint("ViewConstructor")
class WifiItemView(
    context: Context,
    private val presenter: ShortcutPresenter,
) : ConstraintLayout(context) {
    private var binding: ShortcutBinding? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Inflation happens on every attach, and attachToRoot is true; detach removes the previous
        // copy of the layout.
        val binding = ShortcutBinding.inflate(LayoutInflater.from(context), this, true)
        this.binding = binding

        if (binding != null) {
            binding.icon.setImageDrawable(context.getDrawableCompat(CityCardDrawables.ic_wifi))
            binding.title.text = context.getString(CityCardStrings.wifi_shortcut_label)
            binding.button.setOnClickListener { presenter.onClick() }
        }
    }

    /**
     * Dropping the binding and the inflated views on detach releases them until the next attach
     * inflates them again.
     */
    override fun onDetachedFromWindow() {
        binding = null
        removeAllViews()
        super.onDetachedFromWindow()
    }
}
