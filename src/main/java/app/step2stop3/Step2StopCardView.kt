package app.step2stop3

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.card.CardIcons
import app.card.CardStatus
import app.card.Step2StopCard as UserCard
import step2stop.Step2StopCardPresenter
import app.ui.ItemFrameLayout
import app.ui.binding9.InfoCardBinding
import app.ui.getDrawableCompat
import app.ui.show
import java.text.NumberFormat
import java.util.Locale

/**
 * View rendering Step2Stop card state.
 *
 * A card in created status shows its balance and opens the card details on click;
 * otherwise a connect prompt is shown that starts connecting the card on click.
 */
@SuppressLint("ViewConstructor")
open class Step2StopCardView(
    context: Context,
    private val step2StopCard: UserCard,
    private val presenter: Step2StopCardPresenter
) : ItemFrameLayout(context) {
    private var cardBinding: app.ui.binding9.InfoCardBinding? = null
    private var subscription: io.reactivex.rxjava3.disposables.Disposable? = null

    private fun bindViews() {
        cardBinding?.let { binding ->
            binding.endIcon.clipToOutline = true

            // Only CREATED gets the balance branch; every other status falls to the connect
            // prompt.
            if (step2StopCard.status == CardStatus.CREATED) {

                binding.titleLabel.show()

                // In created status we display the card's balance
                binding.bodyLabel.text =
                    NumberFormat.getNumberInstance(Locale.getDefault())
                        .format(step2StopCard.balance)

                binding.bodyLabel.show()
                binding.endIcon.setImageDrawable(context.getDrawableCompat(CardIcons.createdCardImage))

                binding.actionFrame.setOnClickListener { onCreatedClick(it) }
            } else {

                // Not yet created: show the connect prompt
                binding.badgeLabel.show()
                binding.actionFrame.setOnClickListener { onConnectClick(it) }
            }

        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Inflated on every attach and attached to this view; detach removes the previous copy of
        // the layout.
        cardBinding = app.ui.binding9.InfoCardBinding.inflate(LayoutInflater.from(context), this, true)
        bindViews()
    }

    override fun onDetachedFromWindow() {
        // Disposed before super so no pending work outlives the window.
        subscription?.dispose()
        subscription = null
        // Dropping the binding makes bindViews a no-op until the next attach inflates a new one.
        cardBinding = null
        removeAllViews()
        super.onDetachedFromWindow()
    }

    private fun onCreatedClick(view: View) {
        presenter.openCardDetails()
    }

    private fun onConnectClick(view: View) {
        presenter.connect()
    }
}
