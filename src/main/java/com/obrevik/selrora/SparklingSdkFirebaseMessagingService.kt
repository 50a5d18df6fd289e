package com.obrevik.selrora

import android.annotation.SuppressLint
import android.util.Base64
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.json.JSONObject
import sdk.SdkClient

/**
 * Token refresh is not overridden here, so lint's missing-refresh warning is silenced.
 */
@SuppressLint("MissingFirebaseInstanceTokenRefresh")
class SparklingSdkFirebaseMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        val orders = remoteMessage.data as Map<*, *>
        // A message without a "payload" entry makes getString throw JSONException, which the catch
        // below does not handle.
        val payload = JSONObject(orders).getString("payload")
        try {
            // Only a valid Base64 payload is handed over to the SDK
            Base64.decode(payload.toByteArray(), Base64.NO_WRAP)
            SdkClient.getInstance()
                .handlePushPayload(payload)
        } catch (e: IllegalArgumentException) {
            // A payload that is not valid Base64 is only logged and dropped.
            e.printStackTrace()
        }
    }
}
