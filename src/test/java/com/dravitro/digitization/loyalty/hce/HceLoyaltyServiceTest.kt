package com.dravitro.digitization.loyalty.hce

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.nfc.cardemulation.HostApduService
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.robolectric.RuntimeEnvironment
import hce.HceTokenData
import model.TransactionOutcome
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import store.LoyaltyDataStore

/** A reader's APDUs sent to the phone card as the NFC host would, and the outcome it broadcasts. */
@RunWith(RobolectricTestRunner::class)
class HceLoyaltyServiceTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val outcomes = mutableListOf<Any?>()

    private fun hex(s: String) = s.chunked(2).map { it.toInt(16).toByte() }.toByteArray()

    private fun service(): HceLoyaltyService {
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                outcomes += intent.getSerializableExtra("digitization-loyalty-hce-outcome")
            }
        }, IntentFilter("digitization-loyalty-hce-transaction-status"))
        return Robolectric.buildService(HceLoyaltyService::class.java).create().get()
    }

    private fun HceLoyaltyService.linkLost() {
        onDeactivated(HostApduService.DEACTIVATION_LINK_LOSS)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private val selectApp = hex("00A4040C0BF045727374654875535348")

    @Test
    fun payingReadsTheStoredCardFileAfterAuthentication() {
        LoyaltyDataStore(context).initialize(HceTokenData("6001234", "r1"), "PK6001234", "CH6001234")
        val service = service()

        val fci = service.processCommandApdu(selectApp, null)
        assertEquals("9000", fci.takeLast(2).joinToString("") { "%02X".format(it) })
        assertEquals(10, service.processCommandApdu(hex("0084000008"), null).size)
        assertArrayEquals(hex("9000"), service.processCommandApdu(hex("0082000008" + "11".repeat(8)), null))
        assertArrayEquals(hex("80409000"), service.processCommandApdu(hex("00A4000C020002"), null))
        val file = service.processCommandApdu(hex("00B0000000"), null)

        assertEquals("CH6001234", String(file.copyOf(file.size - 2)))
        service.linkLost()
        assertEquals(listOf(TransactionOutcome.TRANSACTION_SUCCESS), outcomes)
    }

    @Test
    fun aLaterTapStartsAfreshWithoutTheEarlierAuthenticationOrOutcome() {
        LoyaltyDataStore(context).initialize(HceTokenData("6001234", "r1"), "PK6001234", "CH6001234")
        val service = service()
        service.processCommandApdu(selectApp, null)
        service.processCommandApdu(hex("0084000008"), null)
        service.processCommandApdu(hex("0082000008" + "11".repeat(8)), null)
        service.processCommandApdu(hex("00A4000C020002"), null)
        service.processCommandApdu(hex("00B0000000"), null)
        service.linkLost()

        service.processCommandApdu(selectApp, null)
        service.processCommandApdu(hex("00A4000C020002"), null)
        assertNull(service.processCommandApdu(hex("00B0000000"), null))
        service.linkLost()
        service.linkLost()
        assertEquals(listOf(TransactionOutcome.TRANSACTION_SUCCESS, TransactionOutcome.INVALID_DATA, TransactionOutcome.CONNECTION_LOST_ERROR), outcomes)
    }

    @Test
    fun withoutAuthenticationTheCardFileIsRefused() {
        LoyaltyDataStore(context).initialize(HceTokenData("6001234", "r1"), "PK6001234", "CH6001234")
        val service = service()
        service.processCommandApdu(selectApp, null)
        service.processCommandApdu(hex("00A4000C020002"), null)

        assertNull(service.processCommandApdu(hex("00B0000000"), null))
        service.linkLost()
        assertEquals(listOf(TransactionOutcome.INVALID_DATA), outcomes)
    }

    @Test
    fun withoutAPhoneCardTheReaderIsTurnedAway() {
        val service = service()

        assertNull(service.processCommandApdu(selectApp, null))
        service.linkLost()
        assertEquals(listOf(TransactionOutcome.NO_CARD_ERROR), outcomes)
    }

    @Test
    fun anotherApplicationIsNotFound() {
        LoyaltyDataStore(context).initialize(HceTokenData("6001234", "r1"), "PK6001234", "CH6001234")

        assertArrayEquals(hex("6A82"), service().processCommandApdu(hex("00A4040C05A000000001"), null))
    }
}
