/*
 * Wraps the Play Services credentials API as RxJava Observables of SmartLockRepository results for
 * loading and saving a password login. Each Observable is built from a Publisher whose subscriber
 * is started with a FlagSubscription and then fed at most one item, either from a Task completion
 * listener or from an activity result; none of them calls onComplete. When the API needs the user,
 * a ResolutionRequired carries a request code, and the caller's later activity result comes back
 * through handleSmartLockResult, which maps it by that code.
 */
package auth.smartlock

import android.app.Activity
import android.content.Context
import auth.LoginCredentials
import auth.smartlock.SmartLockRepository.Result
import auth.smartlock.SmartLockRepository.Result.LoadFailed
import auth.smartlock.SmartLockRepository.Result.LoadSuccess
import auth.smartlock.SmartLockRepository.Result.ResolutionRequired
import auth.smartlock.SmartLockRepository.Result.SaveFinished
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.CredentialsOptions
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.common.api.ResolvableApiException
import org.reactivestreams.Subscriber
import io.reactivex.rxjava3.core.Observable
import com.google.android.gms.tasks.Task
import reactive.FlagSubscription

/**
 * Request codes put into ResolutionRequired and matched again in onActivityResult, so load and
 * save must differ.
 */
private const val CREDENTIALS_REQUEST_LOAD = 1
private const val CREDENTIALS_REQUEST_RESOLVE = 2

class GmsSmartLockRepository(context: Context) : SmartLockRepository {

    /**
     * Client built with forceEnableSaveDialog; it is lazy, so it is created on the first load or
     * save using the given context.
     */
    private val authClient by lazy { Credentials.getClient(context, CredentialsOptions.Builder().forceEnableSaveDialog().build()) }

    /**
     * Asks for password credentials of the app's own account type, which is its package name; used
     * by subscribeLoad.
     */
    private val credentialsClient by lazy {
        com.google.android.gms.auth.api.credentials.CredentialRequest.Builder()
            .setPasswordLoginSupported(true)
            .setAccountTypes(context.packageName)
            .build()
    }

    /**
     * Maps a result by request code: a load result succeeds only when OK and credentials came with
     * it, any resolve result ends as SaveFinished whatever its code, and other request codes emit
     * nothing.
     */
    private fun onActivityResult(requestCode: Int, resultCode: Int, loginCredentials: LoginCredentials?, subscriber: Subscriber<in Result>) {
        when (requestCode) {
            CREDENTIALS_REQUEST_LOAD -> {
                when {
                    resultCode == Activity.RESULT_OK && loginCredentials != null ->
                        subscriber.onNext(LoadSuccess(loginCredentials))
                    resultCode == 1001 ||
                            resultCode == Activity.RESULT_CANCELED -> {
                        // No credential was selected; nothing is emitted.
                    }
                    else ->
                        subscriber.onNext(LoadFailed)
                }
            }
            CREDENTIALS_REQUEST_RESOLVE -> subscriber.onNext(SaveFinished)
        }
    }

    private fun onLoadComplete(subscriber: Subscriber<in Result>, task: Task<*>) {
        when {
            task.isSuccessful -> {
                // A null result or credential leaves email or password null, which falls to
                // LoadFailed below.
                val email = (task.result as com.google.android.gms.auth.api.credentials.CredentialRequestResponse?)?.credential?.id
                val password = (task.result as com.google.android.gms.auth.api.credentials.CredentialRequestResponse?)?.credential?.password
                when {
                    email != null && password != null -> {
                        val credentials = LoginCredentials(email, password)
                        subscriber.onNext(LoadSuccess(credentials))
                    }
                    else -> subscriber.onNext(LoadFailed)
                }
            }
            // A failed task with any other exception emits nothing, so the stream stays silent.
            task.exception is ResolvableApiException -> {
                // No resolution is offered for status code 4.
                if ((task.exception as ResolvableApiException).statusCode != 4) {
                    subscriber.onNext(ResolutionRequired(CREDENTIALS_REQUEST_LOAD, task.exception as ResolvableApiException))
                }
            }
        }
    }

    private fun subscribeSave(loginCredentials: LoginCredentials, subscriber: Subscriber<in Result>) {
        // The subscriber is started before the result is sent: LoginPresenter's switchMap drops every item
        // sent to a subscriber that was never started.
        subscriber.onSubscribe(FlagSubscription<Result>())
        val credential = Credential.Builder(loginCredentials.email)
                .setPassword(loginCredentials.password)
                .build()

        // The listener runs later, so the result is emitted after subscribe has returned.
        authClient.save(credential).addOnCompleteListener { task -> onSaveComplete(subscriber, task) }
    }

    private fun onSaveComplete(subscriber: Subscriber<in Result>, task: Task<*>) {
        when {
            task.exception is ResolvableApiException ->
                subscriber.onNext(ResolutionRequired(CREDENTIALS_REQUEST_RESOLVE, task.exception as ResolvableApiException))
                // Credential save success or failure does not matter.
            else -> subscriber.onNext(SaveFinished)
        }
    }

    private fun subscribeLoad(subscriber: Subscriber<in Result>) {
        // Started before the request for the same reason as in subscribeSave.
        subscriber.onSubscribe(FlagSubscription<Result>())
        authClient.request(credentialsClient).addOnCompleteListener {  task -> onLoadComplete(subscriber, task) }
    }

    override fun saveCredentials(loginCredentials: LoginCredentials): Observable<Result> =
            Observable.fromPublisher { subscriber -> subscribeSave(loginCredentials, subscriber) }

    override fun loadCredentials(): Observable<Result> =
        Observable.fromPublisher(::subscribeLoad)

    override fun handleSmartLockResult(requestCode: Int, resultCode: Int, loginCredentials: LoginCredentials?) =
        Observable.fromPublisher<Result> {
            // Here the single item, if any, is emitted during subscribe itself.
            it.onSubscribe(FlagSubscription<Result>())
            onActivityResult(requestCode, resultCode, loginCredentials, it)
        }
}
