package wallet

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import app.model.SelroRaCard
import app.ui.ItemFrameLayout
import app.ui.WalletItem
import com.obrevik.budapest13.R
import selrora.di.SelroRaComponent

/**
 * The loyalty card's wallet tile: the card's number and balance, opening the card's details; with
 * no card, an offer to request one.
 */
class Event2(
    private val selroRaCard: SelroRaCard?,
    context: Context,
    private val component: SelroRaComponent,
) : WalletItem {
    override fun createView(context: Context): ItemFrameLayout = CardTile(context)

    @SuppressLint("ViewConstructor")
    private inner class CardTile(context: Context) : ItemFrameLayout(context) {
        init {
            val text = TextView(context)
            text.setPadding(32, 32, 32, 32)
            val viewModel = component.cardViewModel
            if (selroRaCard != null) {
                val lines = mutableListOf(context.getString(R.string.selroRaCardWalletItemType))
                selroRaCard.cardNumber?.let { lines += context.getString(R.string.selroRaWalletCardNumber, it) }
                selroRaCard.creditBalance?.let { lines += context.getString(R.string.selroRaWalletBalance, it) }
                text.text = lines.joinToString("\n")
                setOnClickListener { viewModel.openDetails() }
            } else {
                text.text = context.getString(R.string.selroRaWalletNoCard)
                setOnClickListener { viewModel.openGarlaZo() }
            }
            addView(text)
        }
    }
}
