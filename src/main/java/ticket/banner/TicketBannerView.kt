package ticket.banner

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.navigation6.LanlaToOpener
import app.shortcut.ShortcutBinding
import app.ui.getDrawableCompat
import productowner.contract.DrawableIds
import productowner.contract.StringIds

/**
 * Lint is silenced because the view needs a presenter, so it can't be built from XML.
 */
@SuppressLint("ViewConstructor")
class TicketBannerView(
    context: Context,
    private val presenter: LanlaToOpener,
) : ConstraintLayout(context) {

    private var binding: ShortcutBinding? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Inflated on every attach and attached to this layout; detach removes the previous copy of
        // the layout.
        binding = ShortcutBinding.inflate(LayoutInflater.from(context), this, true)
            .apply {
                icon.setImageDrawable(context.getDrawableCompat(DrawableIds.TICKET_BANNER_ICON))
                title.text = context.getString(StringIds.TICKET_BANNER_TITLE)
                button.setOnClickListener { presenter.open() }
            }
    }

    override fun onDetachedFromWindow() {
        // Dropped with its views before super so the detached view holds no binding; the next
        // attach inflates a fresh one.
        binding = null
        removeAllViews()
        super.onDetachedFromWindow()
    }
}
