package auth.smartlock

import android.app.Activity
import android.content.Context
import auth.LoginCredentials
import auth.smartlock.SmartLockRepository.Result
import auth.smartlock.SmartLockRepository.Result.LoadFailed
import auth.smartlock.SmartLockRepository.Result.LoadSuccess
import auth.smartlock.SmartLockRepository.Result.ResolutionRequired
import auth.smartlock.SmartLockRepository.Result.SaveFinished
import b4.c_2
import b4.f_2
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.common.api.ResolvableApiException
import ea0.b_2
import io.reactivex.rxjava3.core.p_2
import r5.j_2

private const val CREDENTIALS_REQUEST_LOAD = 1
private const val CREDENTIALS_REQUEST_RESOLVE = 2

class GmsSmartLockRepository(context: Context) : SmartLockRepository {

    private val authClient by lazy { c_2.a(context, f_2.a_2().c().b()) }

    private val credentialsClient by lazy {
        com.google.android.gms.auth.api.credentials.a_2.a_3()
            .c(true)
            .b(context.packageName)
            .a()
    }

    /**
     * Maps an activity result back onto a stream. A request code other than the two constants
     * emits nothing.
     */
    private fun onActivityResult(requestCode: Int, resultCode: Int, loginCredentials: LoginCredentials?, subscriber: b_2<in Result>) {
        when (requestCode) {
            CREDENTIALS_REQUEST_LOAD -> {
                when {
                    // A successful result still fails over to LoadFailed when no credentials were
                    // supplied.
                    resultCode == Activity.RESULT_OK && loginCredentials != null ->
                        subscriber.onNext(LoadSuccess(loginCredentials))
                    // A cancel or 1001 deliberately emits nothing, so the stream stays silent
                    // instead of reporting failure.
                    resultCode == 1001 ||
                            resultCode == Activity.RESULT_CANCELED -> {
                        // No credential was selected; nothing is emitted.
                    }
                    else ->
                        subscriber.onNext(LoadFailed)
                }
            }
            // Any result of the save resolution counts as finished, whatever the resultCode.
            CREDENTIALS_REQUEST_RESOLVE -> subscriber.onNext(SaveFinished)
        }
    }

    private fun onLoadComplete(subscriber: b_2<in Result>, task: j_2<*>) {
        when {
            task.q() -> {
                // Email and password are read separately, and a null at any step of the chain
                // leads to LoadFailed.
                val email = (task.m() as b4.a_2?)?.c()?.D()
                val password = (task.m() as b4.a_2?)?.c()?.K()
                when {
                    email != null && password != null -> {
                        val credentials = LoginCredentials(email, password)
                        subscriber.onNext(LoadSuccess(credentials))
                    }
                    else -> subscriber.onNext(LoadFailed)
                }
            }
            // An unsuccessful task whose exception is not resolvable emits nothing at all.
            task.l() is ResolvableApiException -> {
                // No resolution is offered for status code 4.
                if ((task.l() as ResolvableApiException).statusCode != 4) {
                    // CREDENTIALS_REQUEST_LOAD is attached so the later activity result is routed
                    // to the load branch.
                    subscriber.onNext(ResolutionRequired(CREDENTIALS_REQUEST_LOAD, task.l() as ResolvableApiException))
                }
            }
        }
    }

    private fun subscribeSave(loginCredentials: LoginCredentials, subscriber: b_2<in Result>) {
        val credential = Credential.Builder(loginCredentials.email)
                .b(loginCredentials.password)
                .build()

        // The result is emitted from the completion callback, so the stream emits only after the
        // client finishes.
        authClient.u(credential).c { task -> onSaveComplete(subscriber, task) }
    }

    private fun onSaveComplete(subscriber: b_2<in Result>, task: j_2<*>) {
        when {
            // A resolvable failure asks for resolution under CREDENTIALS_REQUEST_RESOLVE, and
            // every other outcome emits SaveFinished.
            task.l() is ResolvableApiException ->
                subscriber.onNext(ResolutionRequired(CREDENTIALS_REQUEST_RESOLVE, task.l() as ResolvableApiException))
                // Credential save success or failure does not matter.
            else -> subscriber.onNext(SaveFinished)
        }
    }

    private fun subscribeLoad(subscriber: b_2<in Result>) {
        authClient.t(credentialsClient).c {  task -> onLoadComplete(subscriber, task) }
    }

    /**
     * Work starts only on subscription, and each subscriber triggers its own save request.
     */
    override fun saveCredentials(loginCredentials: LoginCredentials): p_2<Result> =
            p_2.fromPublisher { subscriber -> subscribeSave(loginCredentials, subscriber) }

    override fun loadCredentials(): p_2<Result> =
        p_2.fromPublisher(::subscribeLoad)

    override fun handleSmartLockResult(requestCode: Int, resultCode: Int, loginCredentials: LoginCredentials?) =
        p_2.fromPublisher<Result> { onActivityResult(requestCode, resultCode, loginCredentials, it) }
}
