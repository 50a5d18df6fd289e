package citycard.api

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.billing3.DrawableIds
import app.billing3.StringIds
import app.billing9.BillingListLauncher
import app.ui.getDrawableCompat
import bindings.ShortcutBinding

@SuppressLint("ViewConstructor")
internal class ShortcutView(
    context: Context,
    private val presenter: BillingListLauncher
) : ConstraintLayout(context) {

    private var binding: ShortcutBinding? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Inflated on every attach; detach removes the previous copy of the layout.
        binding = ShortcutBinding.inflate(LayoutInflater.from(context), this, true).apply {
            icon.setImageDrawable(context.getDrawableCompat(DrawableIds.iconPrimary))
            label.text = context.getString(StringIds.label)
            button.setOnClickListener(::onButtonClick)
        }

    }

    private fun onButtonClick(view: View) {
        presenter.showBillingList()
    }

    override fun onDetachedFromWindow() {
        // The binding and its views are released before the parent detaches; later clicks have
        // no binding to reach.
        binding = null
        removeAllViews()
        super.onDetachedFromWindow()
    }
}
