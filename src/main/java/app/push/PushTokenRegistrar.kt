/*
 * Registers the device's push token with PushDeviceRegistrar while the user is logged in. The
 * login-state stream drives the work. A LoggedIn state starts a token fetch, and its callback
 * sends the app's package name and the token for registration. Any other state requests a token
 * refresh instead. A null token from the fetch is skipped, with nothing sent.
 */
package app.push

import android.content.Context
import app.coupon.service.CouponValidationService
import app.push.device.toDeviceInfoDto
import device.DeviceInfo
import push.registration.PushDeviceRegistrar
import app.fcm.FirebaseMessagingTokenHandler
import timber.log.Timber
import session.LoginState
import io.reactivex.rxjava3.schedulers.Schedulers

class PushTokenRegistrar(
    private val context: Context,
    private val pushService: PushDeviceRegistrar,
    userService: CouponValidationService,
) {

    init {
        // Subscribing in init starts the work at construction. Every emission runs the branch
        // again, so repeated LoggedIn states fetch and register again. Errors in the stream are
        // only logged.
        userService.state.subscribe({
            when (it) {
                is LoginState.LoggedIn -> subscribeTokenListener()
                else -> unsubscribeTokenListener()
            }
        }, { Timber.e(it) })
    }

    private fun subscribeTokenListener() {
        FirebaseMessagingTokenHandler.fetchToken(::processTokenRegistration)
    }

    private fun unsubscribeTokenListener() {
        FirebaseMessagingTokenHandler.requestTokenRefresh()
    }

    private fun processTokenRegistration(token: String?) {
        if (token != null) {
            val deviceInfo = DeviceInfo(
                appId = context.packageName,
                pushToken = token
            )
            // Retries once on failure; the result is ignored and errors are logged.
            pushService.registerDevice(deviceInfo.toDeviceInfoDto())
                .subscribeOn(Schedulers.io())
                .retry(1)
                .subscribe({}, { Timber.e(it) })
        }
    }
}
