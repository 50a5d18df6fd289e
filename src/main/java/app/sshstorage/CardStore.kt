package app.sshstorage

import android.content.Context
import app.model.HceCardInfo
import app.model.HceCardStatus
import app.model.SelroRaCard
import option.None
import option.Option
import option.Some

/** The card the user holds at the card service, kept on the phone between sessions. */
interface CardStore {
    fun getCard(): Option<SelroRaCard>
    fun saveCard(card: SelroRaCard)
    fun clearCard()
    /** Sets the phone (HCE) card of the stored card, creating the stored card if there is none. */
    fun updateHceCard(hceCardInfo: HceCardInfo, isHceCardPresent: Boolean)
}

class SshCardPreferences(context: Context) : CardStore {
    private val preferences = context.getSharedPreferences("selrora_card", Context.MODE_PRIVATE)

    override fun getCard(): Option<SelroRaCard> {
        if (!preferences.getBoolean(KEY_STORED, false)) return None
        val hceStatus = preferences.getString(KEY_HCE_STATUS, null)
        return Some(
            SelroRaCard(
                cardNumber = preferences.getString(KEY_NUMBER, null),
                creditBalance = if (preferences.contains(KEY_BALANCE)) preferences.getLong(KEY_BALANCE, 0) else null,
                hceCardInfo = hceStatus?.let {
                    HceCardInfo(preferences.getString(KEY_HCE_NUMBER, null), HceCardStatus.valueOf(it))
                },
                isHceCardPresent = preferences.getBoolean(KEY_HCE_PRESENT, false),
            )
        )
    }

    override fun saveCard(card: SelroRaCard) {
        val editor = preferences.edit().clear()
            .putBoolean(KEY_STORED, true)
            .putString(KEY_NUMBER, card.cardNumber)
            .putBoolean(KEY_HCE_PRESENT, card.isHceCardPresent)
        card.creditBalance?.let { editor.putLong(KEY_BALANCE, it) }
        card.hceCardInfo?.let {
            editor.putString(KEY_HCE_NUMBER, it.cardNumber).putString(KEY_HCE_STATUS, it.hceCardStatus.name)
        }
        editor.apply()
    }

    override fun clearCard() {
        preferences.edit().clear().apply()
    }

    override fun updateHceCard(hceCardInfo: HceCardInfo, isHceCardPresent: Boolean) {
        val card = getCard().getOrNull() ?: SelroRaCard()
        saveCard(card.copy(hceCardInfo = hceCardInfo, isHceCardPresent = isHceCardPresent))
    }

    private companion object {
        const val KEY_STORED = "stored"
        const val KEY_NUMBER = "card_number"
        const val KEY_BALANCE = "credit_balance"
        const val KEY_HCE_NUMBER = "hce_card_number"
        const val KEY_HCE_STATUS = "hce_card_status"
        const val KEY_HCE_PRESENT = "hce_card_present"
    }
}
