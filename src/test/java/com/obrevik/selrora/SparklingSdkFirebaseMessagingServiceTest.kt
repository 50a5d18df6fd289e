package com.obrevik.selrora

import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sdk.SdkClient

/** The card SDK's push messages: only a Base64 payload reaches the SDK. */
@RunWith(RobolectricTestRunner::class)
class SparklingSdkFirebaseMessagingServiceTest {
    private fun receive(payload: String) = SparklingSdkFirebaseMessagingService()
        .onMessageReceived(RemoteMessage.Builder("card-sdk").addData("payload", payload).build())

    @Test
    fun onlyABase64PayloadIsHandedToTheSdk() {
        SdkClient.getInstance().handledPayloads.clear()
        receive("Y2FyZCB1cGRhdGU=")
        receive("not base64!")

        assertEquals(listOf("Y2FyZCB1cGRhdGU="), SdkClient.getInstance().handledPayloads)
    }
}
