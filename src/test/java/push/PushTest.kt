package push

import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import app.config.PushConfig
import app.coupon.service.CouponValidationService
import app.push.device.toDeviceInfoDto
import app.push2.PushNetworkModule
import com.google.firebase.messaging.RemoteMessage
import com.obrevik.push.PushModule
import com.obrevik.push.SmartCityFirebaseMessagingService
import com.obrevik.push.network.dto.DeviceInfoDto
import com.obrevik.smartcity.ui.MainActivity
import com.squareup.moshi.Moshi
import coupon.detail.CouponDetailFragment
import device.DeviceInfo
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.LoginState
import testing.Program
import testing.SignedInUser

/**
 * The push module as the module assembler installs it: its notification channels, the messaging
 * service showing a push as the messaging host delivers it, and the device registration call
 * against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PushTest {
    private val context = RuntimeEnvironment.getApplication()
    private val guest = object : CouponValidationService {
        override val state: Observable<LoginState> = Observable.just(LoginState.LoggedOut())
        override fun submitCodeForCompletable(action: (code: String) -> Completable) = Completable.error(IllegalStateException())
        override fun <T : Any> submitCodeForSingle(action: (code: String) -> Single<T>) = Single.error<T>(IllegalStateException())
    }
    private val notifications = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private fun push(vararg data: Pair<String, String>) = RemoteMessage(Bundle().apply { putString("gcm.n.e", "1"); data.forEach { putString(it.first, it.second) } })

    @Test
    fun anIncomingPushIsShownInItsChannelAndOpensItsDeepLink() {
        PushModule(context, guest, OkHttpClient(), PushConfig).refresh()
        val service = Robolectric.setupService(SmartCityFirebaseMessagingService::class.java)

        service.onMessageReceived(push("gcm.notification.title" to "Tram stop moved", "gcm.notification.body" to "Line 4 stops at the square.",
            "gcm.notification.android_channel_id" to "important", "deepLink" to "budapest://events/7"))

        assertEquals(listOf("default", "important"), notifications.notificationChannels.map { it.id }.sorted())
        val shown = shadowOf(notifications).allNotifications.single()
        assertEquals("important", shown.channelId)
        assertEquals("Tram stop moved", shown.extras.getString("android.title"))
        assertEquals("budapest://events/7", shadowOf(shown.contentIntent).savedIntent.getStringExtra("deepLink"))
    }

    @Test
    fun aPushWithoutDeepLinkOrTitleOpensTheFirstTabUnderTheAppName() {
        val service = Robolectric.setupService(SmartCityFirebaseMessagingService::class.java)

        service.onMessageReceived(push("gcm.notification.body" to "Hello"))
        service.onMessageReceived(push("gcm.notification.title" to "Data only"))

        val shown = shadowOf(notifications).allNotifications.single()
        assertEquals("default", shown.channelId)
        assertEquals("Budapest", shown.extras.getString("android.title"))
        assertEquals("${context.packageName}://tabbed_frame/0", shadowOf(shown.contentIntent).savedIntent.getStringExtra("deepLink"))
    }

    @Test
    @Config(application = com.obrevik.smartcity.Application::class)
    fun eachPushOpensItsOwnLinkInTheProgram() {
        val program = Program().also { it.signIn("pushed") }
        val service = Robolectric.setupService(SmartCityFirebaseMessagingService::class.java)
        service.onMessageReceived(push("gcm.notification.title" to "Spa", "gcm.notification.body" to "Half price.", "deepLink" to "${context.packageName}://coupon/c1"))
        service.onMessageReceived(push("gcm.notification.title" to "Museum", "gcm.notification.body" to "Free entry.", "deepLink" to "${context.packageName}://coupon/c2"))

        shadowOf(notifications).allNotifications.single { it.extras.getString("android.title") == "Museum" }.contentIntent.send()
        val tap = shadowOf(program.app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, context.packageManager.resolveActivity(tap, PackageManager.MATCH_DEFAULT_ONLY)?.activityInfo?.name)
        program.controller.newIntent(tap)
        val coupon = program.shown<CouponDetailFragment>().binding.titleTextView
        program.awaitUntil { coupon.text.isNotEmpty() }
        assertEquals("Museum pass", coupon.text.toString())
    }

    @Test
    fun theDeviceIsRegisteredWithItsTokenAndABlankTokenIsRefused() {
        val user = SignedInUser("device")
        val network = PushNetworkModule(user, PushConfig, OkHttpClient())
        val retrofit = network.createRetrofit(network.okHttpClient, network.createMoshi())
        val registrar = network.createDeviceInfoApi(retrofit, network.createPushWebService(retrofit))

        registrar.registerDevice(DeviceInfo(appId = context.packageName, pushToken = "token-1").toDeviceInfoDto()).blockingAwait()
        val refused = registrar.registerDevice(DeviceInfo(appId = context.packageName, pushToken = " ").toDeviceInfoDto())
            .toSingleDefault("ok").onErrorReturn { it.message ?: "error" }.blockingGet()

        assertTrue(refused != "ok")
    }
}
