/*
 * Keeps the user's login state in a replaying subject, which is loaded from the persister at
 * construction and saved and reported to analytics on every change. Login, registration and
 * profile calls go through the account API, mostly on the io scheduler, and their results are
 * published as new LoginState values. Authenticated calls pass through submitCodeForCompletable or
 * submitCodeForSingle. These make sure a guest token exists, build a Bearer header from the
 * current state, and retry once after a token refresh when a logged-in request fails with
 * UnauthorizedUserException. The loginInProgress flag, held during a refresh, makes header lookups
 * wait until the refreshed token is published.
 */
package account

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import app.mapper.toAuthToken
import app.mapper.toPermissions
import app.mapper.toToken
import app.mapper.toUser
import app.navigation3.AccountNavigator
import app.ui.AnalyticsLogger
import com.obrevik.common.domain.model.Media
import com.obrevik.common.user.domain.model.Token
import com.obrevik.common.user.domain.model.exceptions.UserNotLoggedInException
import com.obrevik.user.UnauthorizedUserException
import com.obrevik.user.UserModule
import com.obrevik.user.network.dto.ChangePasswordDto
import com.obrevik.user.network.dto.ForgottenPasswordDto
import com.obrevik.user.network.dto.GuestLoginDto
import com.obrevik.user.network.dto.GuestTokenDto
import com.obrevik.user.network.dto.ProfileDto
import com.obrevik.user.network.dto.ResetPasswordDto
import com.obrevik.user.network.dto.TokenDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import j20.LoginStatePersister
import media.MediaRepositoryFactory
import okhttp3.OkHttpClient
import user.network.UserAccountApi
import session.GuestToken as AuthToken
import session.LoginState
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Stores no token of its own: every token and user is read from the current LoginState in
 * loginStateSubject, reached through state, or from the loginState mirror.
 */
internal class AccountRepositoryImpl(
    private val userAccountService: UserAccountApi,
    private val configuration: UserModule.UserModuleConfiguration,
    private val okHttpClient: OkHttpClient,
    private val userModuleNavigator: AccountNavigator,
    private val analytics: AnalyticsLogger,
    private val loginStatePersister: LoginStatePersister
) : UserService {

    /**
     * Replays the latest state to every new subscriber, so state.firstOrError() always reads
     * the current state and never waits for a new one.
     */
    private val loginStateSubject = BehaviorSubject.create<LoginState>()
    /**
     * Set when the refresh call is subscribed and cleared in doFinally, so accessToken callers
     * hold back until the new token is published.
     */
    private val loginInProgress = AtomicBoolean(false)
    /**
     * Mirror of the last emitted state, written by the init subscription; login() also writes it
     * directly without publishing, so it can hold a state the subject never emitted.
     */
    private var loginState: LoginState = LoginState.LoggedOut()

    /**
     * Seeds the subject before subscribing, so the subscriber at once receives the loaded state
     * and writes it back to the persister and analytics.
     */
    init {
        loginStateSubject.onNext(initialLoginState())
        state.subscribe {
            loginStatePersister.save(it)
            logLoginAnalytics(it)
            loginState = it
        }
    }

    /**
     * Example: a persisted LoggedIn whose profile status is null is replaced by a fresh LoggedOut,
     * which drops the stored user and token.
     */
    private fun initialLoginState(): LoginState {
        val state = loginStatePersister.load()
        if (state is LoginState.LoggedIn && state.user.profile.status == null) {
            // a stored login without a profile status counts as logged out
            return LoginState.LoggedOut()
        }
        return state
    }

    /**
     * Builds the LoggedIn state from the IAM profile for the given token; nothing is published
     * here, and the caller decides what to do with it.
     */
    private fun loadIamProfile(token: Token): Single<LoginState.LoggedIn> {

        val tokenWithBearer = "Bearer " + token.accessToken
        return userAccountService
            .getIAMProfile(tokenWithBearer)
            .map { profile ->
                LoginState.LoggedIn(profile.toUser(), token)
            }
    }

    /**
     * Adds the permission list to a LoggedIn state. If the permissions call fails, the state is
     * kept unchanged rather than failing the chain, and a non-LoggedIn state passes through as it
     * is.
     */
    private fun loadPermissions(loginState: LoginState): Single<LoginState> {
        if (loginState is LoginState.LoggedIn) {
            val tokenWithBearer = "Bearer " + loginState.token.accessToken
            return userAccountService
                .getPermissions(tokenWithBearer, loginState.token.userType)
                .map<LoginState> {
                    loginState.copy(
                        user = loginState.user.copy(permissionList = it.toPermissions()),
                        token = loginState.token
                    )
                }
                .onErrorReturn { loginState }
        }
        return Single.just(loginState)
    }

    private fun notifyLoginAfterRefresh() {
        userModuleNavigator.loginAfterTokenRefreshFailure()
    }

    /**
     * Sets the logged_in user property to the string true or false; it runs for every emitted
     * state, the initial one included.
     */
    private fun logLoginAnalytics(s: LoginState) {
        val loginState = if (s is LoginState.LoggedIn) "true" else "false"
        analytics.setUserProperty("logged_in", loginState)
    }

    /**
     * Chain: password login, then a config fetch wrapped as a Token, then the IAM profile. The
     * result is true when the profile status is null. The LoggedIn state is only stored in
     * loginState and not published; register() reads it from there later.
     */
    override fun login(email: String, password: String): Single<Boolean> {
        fun checkProfileMissing(it: LoginState.LoggedIn): Single<Boolean> {
            loginState = it
            val missingProfile = it.user.profile.status == null
            return Single.just(missingProfile)
        }

        return userAccountService
            .loginWithPassword(email, password)
            .subscribeOn(Schedulers.io())
            .flatMap { loadToken() }
            .flatMap { loadIamProfile(it) }
            .flatMap { checkProfileMissing(it) }
    }

    /**
     * Puts the token from this login response into the LoggedIn state held in loginState, adds
     * permissions, then publishes the result, which also resets analytics data. If loginState is
     * not LoggedIn, that state is published unchanged.
     */
    override fun register(email: String, password: String): Completable {
        return userAccountService.login(email, password)
            .subscribeOn(Schedulers.io())
            .map { dto ->
                val token = dto.toToken()
                loginState.let { state ->
                    if (state is LoginState.LoggedIn)
                        state.copy(token = token)
                    else state
                }
            }
            .flatMap { loadPermissions(it) }
            .doOnSuccess { publishLoginState(it) }
            .ignoreElement()
    }

    /**
     * Uses the regular profile endpoint, not the IAM one, and pairs the user with the same token;
     * updateProfile2 uses it to refresh the published user.
     */
    override fun authenticateWithToken(token: Token): Single<LoginState.LoggedIn> {
        val tokenWithBearer = "Bearer " + token.accessToken
        return userAccountService.getProfile(tokenWithBearer).map { LoginState.LoggedIn(it.toUser(), token) }
    }

    /**
     * The request first runs with the current header. Only when that header came from a LoggedIn
     * state (token.second) and the call fails with UnauthorizedUserException is the token
     * refreshed once and the request repeated with the new header. A guest header's error is
     * passed through directly. A refresh that fails with UserNotLoggedInException logs out,
     * notifies the navigator and still ends in that error.
     */
    override fun submitCodeForCompletable(
        requestFactory: (String) -> Completable
    ): Completable {
        return accessToken
            .flatMapCompletable { token ->
                requestFactory(token.first)
                    .compose(CompletableUserErrorTransformer)
                    .onErrorResumeNext {
                        if (token.second && it is UnauthorizedUserException)
                            this.refreshAccessToken()
                                .flatMapCompletable { refreshed -> requestFactory(refreshed) }
                                .onErrorResumeNext { refreshError ->
                                    if (refreshError is UserNotLoggedInException)
                                        // logout() itself goes through submitCodeForCompletable,
                                        // so it reads the header again at that point.
                                        logout()
                                            .doOnComplete { notifyLoginAfterRefresh() }
                                            .andThen(Completable.error(refreshError))
                                    else
                                        Completable.error(refreshError)
                                }
                        else
                            Completable.error(it)
                    }
            }
    }

    /**
     * Same refresh-and-retry rules as submitCodeForCompletable, for requests that return a value.
     */
    override fun <T : Any> submitCodeForSingle(
        requestFactory: (String) -> Single<T>
    ): Single<T> {
        return accessToken
            .flatMap { token ->
                requestFactory(token.first)
                    .compose(SingleUserErrorTransformer<T>())
                    .onErrorResumeNext { // any error
                        if (token.second && it is UnauthorizedUserException)
                            this.refreshAccessToken()
                                .flatMap { refreshed -> requestFactory(refreshed) }
                                .onErrorResumeNext { refreshError ->
                                    if (refreshError is UserNotLoggedInException)
                                        logout()
                                            .doOnComplete { notifyLoginAfterRefresh() }
                                            .andThen(Single.error<T>(refreshError))
                                    else
                                        Single.error(refreshError)
                                }
                        else
                            Single.error(it)
                    }
            }
    }

    /**
     * Publishing through here also resets analytics data; the other onNext calls in this class
     * skip that reset.
     */
    private fun publishLoginState(s: LoginState) {
        loginStateSubject.onNext(s)
        analytics.resetAnalyticsData()
    }

    /**
     * Reads the loginState mirror, not the subject. It returns false without a network call unless
     * the state is logged in with a non-empty access token.
     */
    override fun consent(): Single<Boolean> {
        return if (loginState is LoginState.LoggedIn && (loginState as LoginState.LoggedIn).token.accessToken.isNotEmpty()) {
            val authorization = "Bearer " + (loginState as LoginState.LoggedIn).token.accessToken
            userAccountService
                .consent(authorization)
                .subscribeOn(Schedulers.io())
                .toSingleDefault(true)
                .doOnError { Single.error<Boolean>(it) }
        } else Single.just(false)
    }

    /**
     * Delivers its completion on the Android main thread, unlike the other calls here.
     */
    override fun forgottenPassword(email: String): Completable {
        return userAccountService
            .forgottenPassword(ForgottenPasswordDto(email))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sends no authorization header; the reset token travels in the request body.
     */
    override fun resetPassword(email: String, token: String, password: String): Completable {
        val dto = ResetPasswordDto(email, token, password)
        return userAccountService
            .resetPassword(dto)
            .subscribeOn(Schedulers.io())
    }

    override val state: Observable<LoginState>
        get() = loginStateSubject.share()

    /**
     * Makes sure a guest token exists, waits out any running refresh, then reads the current state
     * once. The Boolean marks a logged-in header; only then do the submit methods try a refresh.
     */
    private val accessToken: Single<Pair<String, Boolean>>
        get() {

            fun toBearerPair(it: LoginState) =
                when (it) {
                    is LoginState.LoggedIn -> Pair("Bearer " + it.token.accessToken, true)
                    is LoginState.LoggedOut -> Pair("Bearer " + it.authToken?.accessToken, false)
                }

            // The wait runs on subscription, before the guest check, so the state read afterwards
            // already carries a token published by a finished refresh.
            return guestLogin()
                .doOnSubscribe { waitWhileLoginInProgress() }
                .toSingleDefault(Unit)
                .flatMap {
                    state
                        .firstOrError()
                        .map { toBearerPair(it) }
                }
        }

    /**
     * Reads the current state once and fetches a guest token only for a LoggedOut state that has
     * none; otherwise it completes immediately.
     */
    fun guestLogin(): Completable =
        state
            .firstOrError()
            .subscribeOn(Schedulers.io())
            .flatMapCompletable { guestLoginIfNeeded(it) }

    private fun guestLoginIfNeeded(state: LoginState): Completable =
            if (state is LoginState.LoggedOut && state.authToken == null)
                fetchGuestToken()
                    .doOnSuccess { publishGuestLoginState(it) }
                    .ignoreElement()
            else Completable.complete()

    /**
     * The published LoggedOut carries the guest token; the init subscription then persists it.
     */
    private fun publishGuestLoginState(authToken: AuthToken) {
        loginStateSubject.onNext(LoginState.LoggedOut(authToken))
    }

    /**
     * Runs through submitCodeForCompletable to get the header and the refresh handling;
     * first(LoggedOut()) supplies a default if the stream ends empty. Only a LoggedIn state
     * triggers verifyToken and a plain LoggedOut; any other state is left as it is.
     */
    override fun logout(): Completable =
        submitCodeForCompletable { authorization ->
            state
                .first(LoginState.LoggedOut())
                .flatMapCompletable { state ->
                    if (state is LoginState.LoggedIn)
                        // Errors from verifyToken are ignored, so the local state is reset to
                        // LoggedOut even when the server call fails.
                        userAccountService
                            .verifyToken(authorization, state.token.accessToken)
                            .subscribeOn(Schedulers.io())
                            .onErrorComplete()
                            .doOnComplete { loginStateSubject.onNext(LoginState.LoggedOut()) }
                    else Completable.complete()
                }
        }

    /**
     * Sends only the header; the local login state is not changed here.
     */
    override fun selfDelete(): Completable =
        submitCodeForCompletable { authorization ->
            userAccountService
                .selfDelete(authorization)
                .subscribeOn(Schedulers.io())
        }

    /**
     * After the update succeeds, re-reads the profile with the current LoggedIn token and
     * publishes it, so subscribers see the new user. When the state is not LoggedIn, nothing is
     * republished.
     */
    override fun updateProfile2(profile: ProfileDto): Completable =
        submitCodeForCompletable { authorization ->
            userAccountService
                .updateProfile(authorization, profile)
                .andThen(
                    state
                        .firstOrError()
                        .flatMapCompletable { state ->
                            if (state is LoginState.LoggedIn)
                                authenticateWithToken(state.token)
                                    .doOnSuccess { loginStateSubject.onNext(it) }
                                    .ignoreElement()
                            else Completable.complete()
                        }
                )
        }

    /**
     * Sends the old and new password with the current header; the stored token is not replaced.
     */
    override fun changePassword2(oldPassword: String, newPassword: String): Completable =
        submitCodeForCompletable { authorization ->
            userAccountService
                .changePassword(authorization, ChangePasswordDto(oldPassword, newPassword))
                .subscribeOn(Schedulers.io())
        }

    /**
     * Builds a new media repository on each call, passing this service, and uploads with the
     * header supplied by submitCodeForSingle.
     */
    override fun uploadAvatar(avatar: Media): Single<String> =
        submitCodeForSingle { authorization ->
            MediaRepositoryFactory(
                configuration.serverBaseUrl,
                this,
                okHttpClient
            ).createMediaRepository().uploadImage2(avatar, authorization)
        }

    /**
     * Reads the current state once on the computation scheduler and refreshes from it.
     */
    private fun refreshAccessToken(): Single<String> =
        state.firstOrError().subscribeOn(Schedulers.computation())
            .flatMap {
                refreshAccessToken(it)
            }

    /**
     * For LoggedIn, exchanges the refresh token, publishes the same user with the new token and
     * returns the new Bearer header. Any other state fails with UserNotLoggedInException, which
     * the submit methods turn into a logout. doFinally clears the flag on success, error or
     * dispose.
     */
    private fun refreshAccessToken(it: LoginState): Single<String> {
        fun toToken(tokenDto: TokenDto) =
            tokenDto.toToken()

        fun markLoginInProgress() {
            loginInProgress.set(true)
        }

        fun publishLoggedInToken(token: Token) {
            loginStateSubject.onNext((it as LoginState.LoggedIn).copy(token = token))
        }

        fun toBearerHeader(token: Token) = "Bearer ${token.accessToken}"

        fun clearLoginInProgress() {
            loginInProgress.set(false)
        }

        return (
                if (it is LoginState.LoggedIn)
                    userAccountService
                        .refreshToken(it.token.refreshToken)
                        .map { toToken(it) }
                        .doOnSubscribe { markLoginInProgress() }
                        .doOnSuccess { publishLoggedInToken(it) }
                        .map { toBearerHeader(it) }
                else Single.error<String>(UserNotLoggedInException)
                )
            .doFinally { clearLoginInProgress() }
    }

    // blocks the subscribing thread until a running token refresh has finished
    private fun waitWhileLoginInProgress() {
        // Spins on the flag without sleeping and returns at once when no refresh is running.
        while (loginInProgress.get()) {
        }
    }

    /**
     * Wraps the fetched config value as the access token, with empty strings and 0 for the other
     * Token fields.
     */
    private fun loadToken(): Single<Token> =
        userAccountService.fetchConfig().map { Token(it, "", "", 0) }

    /**
     * Calls guest login with a no-argument GuestLoginDto on the io scheduler and maps the response
     * to the guest token.
     */
    private fun fetchGuestToken(): Single<AuthToken> {
        fun toGuestLoginState(dto: GuestTokenDto) =
            dto.toAuthToken()
        return userAccountService
            .guestLogin(GuestLoginDto())
            .subscribeOn(Schedulers.io())
            .map { toGuestLoginState(it) }
    }

}
