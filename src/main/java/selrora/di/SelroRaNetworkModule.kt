/*
 * Builds the Retrofit and Moshi setup for the SelroRa web service and wraps the generated service
 * in a session-aware decorator that implements SelroraApi. Each decorated call first gets a
 * session id, either cached in memory or fetched through auth with the configured API key. It
 * passes that id to the raw service, checks the response meta status, and caches any new session
 * id found in the response body. A status 501 reply leads to one fresh session and a single retry.
 * Selected calls also recover from 320 and 312 by logging in again with stored credentials or
 * stored tokens, refreshing the tokens when the access token is rejected. The in-memory session id
 * and the cookie store are shared state that clearSession wipes together, while the token and
 * credential stores keep login results.
 */
package selrora.di

import app.model.Tokens
import app.sshstorage.CredentialStore
import app.sshstorage.EncryptedCredentialStore
import app.sshstorage.SshTokenPreferences
import app.sshstorage.TokenStore
import com.obrevik.selrora.SelroRaModule.SelroRaConfiguration
import com.obrevik.selrora.network.SelroRaBruteForceLimitReachedException
import com.obrevik.selrora.network.SelroRaException
import com.obrevik.selrora.network.SelroRaInvalidApiKeyException
import com.obrevik.selrora.network.SelroRaInvalidSessionIdException
import com.obrevik.selrora.network.SelroRaInvalidTokenException
import com.obrevik.selrora.network.SelroRaLoginRequiredException
import com.obrevik.selrora.network.SelroRaMaintenanceException
import com.obrevik.selrora.network.SelroRaMethodNotApplicableException
import com.obrevik.selrora.network.SelroRaSessionCreationException
import com.obrevik.selrora.network.SelroRaSessionFailureException
import com.obrevik.selrora.network.SelroRaUnallowedMethodException
import com.obrevik.selrora.network.SelroRaUnauthorizedException
import com.obrevik.selrora.network.SelroRaUnknownMethodException
import com.obrevik.selrora.network.SelroRaWebService
import com.obrevik.selrora.network.dto.CreditBalanceResponseWrapperDto
import com.obrevik.selrora.network.dto.HistoryResponseWrapperDto
import com.obrevik.selrora.network.dto.LocationsByZipResponseWrapperDto
import com.obrevik.selrora.network.dto.LoginResponseWrapperDto
import com.obrevik.selrora.network.dto.MetaDto
import com.obrevik.selrora.network.dto.NameOnCardResponseWrapperDto
import com.obrevik.selrora.network.dto.RefreshTokensResponseWrapperDto
import com.obrevik.selrora.network.dto.RequestCardResponseWrapperDto
import com.obrevik.selrora.network.dto.ResponseDto
import com.obrevik.selrora.network.dto.ResponseWithTokensDto
import com.obrevik.selrora.network.dto.ResponseWrapperDto
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import option.Some
import io.reactivex.rxjava3.core.Single
import nfc.SelroraApi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import java.net.CookieManager

/**
 * The factory methods are independent: a caller chains createMoshi, createRetrofit and
 * createWebService, then hands the service to provideSessionAwareService. configuration supplies
 * the base URL and API key, and cookieManager is emptied whenever the decorator drops its session.
 */
class SelroRaNetworkModule(
    private val configuration: SelroRaConfiguration,
    val okHttpClient: OkHttpClient,
    private val cookieManager: CookieManager,
) {

    /**
     * A plain Moshi with no Kotlin reflection adapter; the response parsing inside the decorator
     * builds its own instance that does include KotlinJsonAdapterFactory.
     */
    fun createMoshi(): Moshi = Moshi.Builder()
        .build()

    /**
     * The synchronous RxJava3 call adapter runs each HTTP call on the subscribing thread, so
     * callers choose the scheduler; the Moshi passed in decodes every response body.
     */
    fun createRetrofit(
        okHttpClient: OkHttpClient,
        moshi: Moshi
    ): Retrofit = Retrofit.Builder()
        .baseUrl(configuration.serverBaseUrl)
        .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .client(okHttpClient)
        .build()

    fun createWebService(
        retrofit: Retrofit
    ): SelroRaWebService = retrofit.create(SelroRaWebService::class.java)

    /**
     * credentialsRepository may be null, and then recovery after a 320 or 312 can only use stored
     * tokens.
     */
    fun provideSessionAwareService(
        decorated: SelroRaWebService,
        tokenRepository: TokenStore,
        credentialsRepository: CredentialStore?
    ): SelroraApi = SessionAwareWebService(
        decorated,
        tokenRepository,
        credentialsRepository
    )

    /**
     * Exposes the encrypted store through the CredentialStore interface without wrapping it.
     */
    fun provideCredentialsRepository(
        preferenceSelroRaCredentialsRepository: EncryptedCredentialStore
    ): CredentialStore = preferenceSelroRaCredentialsRepository

    /**
     * Exposes the preference-backed store through the TokenStore interface without wrapping it.
     */
    fun provideTokenRepository(
        preferenceSelroRaTokenRepository: SshTokenPreferences
    ): TokenStore = preferenceSelroRaTokenRepository

    /**
     * Inner so that it can reach configuration for the API key and cookieManager for clearing
     * cookies.
     */
    private inner class SessionAwareWebService(
        private val decorated: SelroRaWebService,
        private val tokenRepository: TokenStore,
        private val credentialsRepository: CredentialStore?
    ) : SelroraApi {

        /**
         * Cached session id; null means the next getSessionId call authenticates anew. It is
         * written only by storeSessionId and cleared by clearSession.
         */
        private var sessionId: String? = null

        private fun clearSession() {
            // Cookies and the cached id are dropped together, so a later request starts with
            // neither.
            cookieManager.cookieStore.removeAll()
            sessionId = null
        }

        /**
         * Always starts from a new session before asking for the login form, discarding any cached
         * id and cookies.
         */
        override fun fetchLogin(): Single<LoginResponseWrapperDto> =
            resetSession()
                .flatMap { sessionId -> requestLoginForm(decorated, sessionId) }

        /**
         * Sends logout with the current session and clears the local session only when that call
         * succeeds; on an error the cached id stays.
         */
        override fun fetchStatus(): Single<ResponseWrapperDto> = executeWithSession { sessionId ->
            decorated.logout(sessionId)
        }.map { dtoWrapper ->
            clearSession()
            dtoWrapper
        }

        /**
         * Uses a fresh session, then logs in; on status 200 the submitted card number and password
         * are also saved.
         */
        override fun loginWithValues(values: Map<String, String>): Single<LoginResponseWrapperDto> =
            resetSession()
                .flatMap { sessionId ->
                    loginWithValuesSession(decorated, values, sessionId)
                }

        private fun requestLoginForm(
            decorated: SelroRaWebService,
            sessionId: String
        ): Single<LoginResponseWrapperDto> = decorated.getLoginForm(sessionId)
            .map { dto -> handleLoginFormResponse(dto) }

        /**
         * The status check throws before anything is stored, so an error status leaves the cached
         * id untouched.
         */
        private fun handleLoginFormResponse(
            dto: LoginResponseWrapperDto
        ): LoginResponseWrapperDto {
            throwForStatus(dto.meta, false)
            storeSessionId(dto)
            return dto
        }

        private fun loginWithValuesSession(
            decorated: SelroRaWebService,
            values: Map<String, String>,
            sessionId: String
        ): Single<LoginResponseWrapperDto> = decorated.login(sessionId, values)
            .map { dto -> handleLoginResponse(values, dto) }

        /**
         * Order matters: the status check runs first so nothing is stored for an error reply;
         * storeTokens then replaces the stored tokens, or clears them when the reply lacks either
         * token.
         */
        private fun handleLoginResponse(
            values: Map<String, String>,
            dto: LoginResponseWrapperDto
        ): LoginResponseWrapperDto {
            throwForStatus(dto.meta, false)
            storeSessionId(dto)
            storeTokens(dto)
            saveCredentialsOnLogin(dto.meta?.status, values)
            return dto
        }

        /**
         * Runs through executeWithSession, whose handler uses login=false, so a 502 passes there
         * and its session id is stored. This second check with login=true then turns 502 into
         * SelroRaInvalidTokenException, which retryWithAccessToken answers with a token refresh.
         */
        fun loginWithAccessToken(accessToken: String) =
            executeWithSession { sessionId -> decorated.loginWithAccessToken(sessionId, accessToken) }
                .map { dto ->
                    throwForStatus(dto.meta, true)
                    dto
                }

        /**
         * Wrapped in executeWithRecovery, so a 320 or 312 leads to a re-login and one rerun; calls
         * without that wrapper only recover from 501.
         */
        override fun fetchCreditBalance(): Single<CreditBalanceResponseWrapperDto> =
            executeWithRecovery {
                executeWithSession { decorated.getCreditBalance(it) }
            }

        override fun requestCard(): Single<RequestCardResponseWrapperDto> =
            executeWithSession { decorated.getRequestCardForm(it) }

        override fun callMethod(method: String): Single<ResponseWrapperDto> =
            executeWithSession { sessionId ->
                decorated.clear(sessionId, method)
            }

        override fun requestCardStatus(): Single<RequestCardResponseWrapperDto> =
            executeWithRecovery {
                executeWithSession { decorated.getRequestHceCardForm(it) }
            }

        override fun fetchNameOnCard(
            firstName: String,
            lastName: String
        ): Single<NameOnCardResponseWrapperDto> = executeWithSession {
            decorated.getNameOnCard(
                it,
                firstName,
                lastName
            )
        }

        override fun fetchHistory(): Single<HistoryResponseWrapperDto> =
            executeWithRecovery {
                executeWithSession { decorated.getHistory(it) }
            }

        override fun requestCardWithValues(values: Map<String, String>): Single<RequestCardResponseWrapperDto> =
            executeWithSession { sessionId ->
                decorated.requestCard(
                    sessionId,
                    values
                )
            }

        override fun requestCardUpdate(values: Map<String, String>): Single<RequestCardResponseWrapperDto> =
            executeWithRecovery {
                executeWithSession { decorated.requestHceCard(it, values) }
            }

        override fun fetchLocationsByZip(zipCode: String): Single<LocationsByZipResponseWrapperDto> =
            executeWithSession {
                decorated.getLocationsByZip(it, zipCode)
            }

        /**
         * requestFactory is a lambda rather than a Single because executeWithSession reads the
         * cached session id when it is invoked. Calling the factory again after a re-login
         * therefore picks up the id that the login stored.
         */
        private fun <T : ResponseWrapperDto> executeWithRecovery(
            requestFactory: () -> Single<T>
        ): Single<T> = requestFactory()
            .onErrorResumeNext { throwable ->
                recoverFromUnauthorized(requestFactory, throwable)
            }

        /**
         * A 312 retries without dropping the session, a 320 drops it first, and any other error
         * passes through unchanged.
         */
        private fun <T : ResponseWrapperDto> recoverFromUnauthorized(
            requestFactory: () -> Single<T>,
            throwable: Throwable
        ): Single<T> = when (throwable) {
            is SelroRaUnauthorizedException -> {
                // Only the clearing part of resetSession takes effect here: its Single is not
                // subscribed, so the id and cookies are dropped and the rerun authenticates anew.
                resetSession()
                retryAfterError(throwable, requestFactory)
            }
            is SelroRaLoginRequiredException -> retryAfterError(throwable, requestFactory)
            else -> Single.error(throwable)
        }

        /**
         * getSessionId is evaluated immediately, so a cached id is captured when this method runs,
         * not at subscription.
         */
        private fun <T : ResponseWrapperDto> executeWithSession(
            requestFactory: (String) -> Single<T>
        ): Single<T> = getSessionId()
            .flatMap { sessionId -> invokeWithSession(requestFactory, sessionId) }

        /**
         * onErrorResumeNext sits after map, so it catches both transport errors and the status
         * exceptions thrown by handleResponse. For example, a reply with status 501 throws
         * SelroRaInvalidSessionIdException in handleResponse, which leads to a fresh session and a
         * retry.
         */
        private fun <T : ResponseWrapperDto> invokeWithSession(
            requestFactory: (String) -> Single<T>,
            sessionId: String
        ): Single<T> = requestFactory(sessionId)
            .map { dto -> handleResponse(dto) }
            .onErrorResumeNext { throwable ->
                recoverFromInvalidSession(requestFactory, throwable)
            }

        private fun <T : ResponseWrapperDto> recoverFromInvalidSession(
            requestFactory: (String) -> Single<T>,
            throwable: Throwable
        ): Single<T> = when (throwable) {
            is SelroRaInvalidSessionIdException -> resetSession()
                .flatMap { sessionId -> retryWithNewSession(requestFactory, sessionId) }
            else -> Single.error(throwable)
        }

        /**
         * The retry has no error handler of its own, so a second 501 or any other failure reaches
         * the caller; there is at most one session retry per call.
         */
        private fun <T : ResponseWrapperDto> retryWithNewSession(
            requestFactory: (String) -> Single<T>,
            sessionId: String
        ): Single<T> = requestFactory(sessionId)
            .map { dto -> handleRetryResponse(dto) }

        private fun <T : ResponseWrapperDto> handleRetryResponse(dto: T): T {
            throwForStatus(dto.meta, false)
            storeSessionId(dto)
            return dto
        }

        private fun <T : ResponseWrapperDto> handleResponse(dto: T): T {
            throwForStatus(dto.meta, false)
            storeSessionId(dto)
            return dto
        }

        /**
         * Stored credentials win over stored tokens, and with neither the original error is
         * returned. Both stores are read when recovery starts, not when the request was built.
         */
        private fun <T : ResponseWrapperDto> retryAfterError(
            throwable: Throwable,
            requestFactory: () -> Single<T>
        ): Single<T> {
            val credentials = credentialsRepository?.credentials
            val tokens = tokenRepository.tokens

            return when {
                credentials is Some -> retryWithCredentials(credentials.value, throwable, requestFactory)
                tokens is Some -> retryWithAccessToken(tokens.value, throwable, requestFactory)
                else -> Single.error(throwable)
            }
        }

        /**
         * Any failure, whether in the login or in the rerun request, is replaced by the error that
         * started recovery.
         */
        private fun <T : ResponseWrapperDto> retryWithCredentials(
            credentials: Pair<String, String>,
            originalRequestThrowable: Throwable,
            requestFactory: () -> Single<T>
        ): Single<T> = loginWithCredentials(credentials)
            .flatMap { dto ->
                executeAfterCredentialsLogin(requestFactory, dto)
            }
            .onErrorResumeNext { _ ->
                failWithOriginal(originalRequestThrowable)
            }

        /**
         * Only SelroRaInvalidTokenException, from the token login (status 502) or from the rerun,
         * leads to a refresh; every other failure becomes the original error.
         */
        private fun <T : ResponseWrapperDto> retryWithAccessToken(
            tokens: Tokens,
            originalRequestThrowable: Throwable,
            requestFactory: () -> Single<T>
        ): Single<T> = loginWithAccessToken(tokens.accessToken)
            .flatMap { dto ->
                executeAfterLogin(requestFactory, dto)
            }
            .onErrorResumeNext { throwable ->
                if (throwable is SelroRaInvalidTokenException) {
                    refreshAndRetry(tokens.refreshToken, originalRequestThrowable, requestFactory)
                } else {
                    Single.error(originalRequestThrowable)
                }
            }

        /**
         * Reruns the request. The login handlers have already stored the new session id, so the
         * fresh executeWithSession inside the factory uses it.
         */
        private fun <T : ResponseWrapperDto> executeAfterLogin(
            requestFactory: () -> Single<T>,
            dto: LoginResponseWrapperDto
        ): Single<T> {
            return requestFactory()
        }

        private fun <T : ResponseWrapperDto> executeAfterCredentialsLogin(
            requestFactory: () -> Single<T>,
            dto: LoginResponseWrapperDto
        ): Single<T> {
            return requestFactory()
        }

        private fun <T : ResponseWrapperDto> executeAfterRefresh(
            requestFactory: () -> Single<T>,
            dto: LoginResponseWrapperDto
        ): Single<T> {
            return requestFactory()
        }

        private fun <T : ResponseWrapperDto> failWithOriginal(
            originalRequestThrowable: Throwable
        ): Single<T> = Single.error<T>(originalRequestThrowable)

        private fun loginWithCredentials(
            credentials: Pair<String, String>
        ): Single<LoginResponseWrapperDto> =
            resetSession()
                .flatMap { sessionId ->
                    loginWithCredentialsSession(decorated, credentials, sessionId)
                }

        /**
         * Sends the stored pair under the cardnumber and password keys, the same keys that
         * saveCredentialsOnLogin reads when it saves them.
         */
        private fun loginWithCredentialsSession(
            decorated: SelroRaWebService,
            credentials: Pair<String, String>,
            sessionId: String
        ): Single<LoginResponseWrapperDto> = decorated.login(
            sessionId,
            mapOf(
                "cardnumber" to credentials.first,
                "password" to credentials.second
            )
        ).map { dto -> handleCredentialsLogin(dto) }

        private fun handleCredentialsLogin(
            dto: LoginResponseWrapperDto
        ): LoginResponseWrapperDto {
            // Passing true lets status 502 raise SelroRaInvalidTokenException here; the other
            // handlers pass false and treat 502 as success.
            throwForStatus(dto.meta, true)
            storeSessionId(dto)
            storeTokens(dto)
            return dto
        }

        /**
         * Unlike the credential path, errors here, including those from the refresh call itself,
         * reach the caller unchanged instead of being swapped for the original error.
         */
        private fun <T : ResponseWrapperDto> refreshAndRetry(
            refreshToken: String,
            originalRequestThrowable: Throwable,
            requestFactory: () -> Single<T>
        ): Single<T> = this.refreshTokens(refreshToken)
            .flatMap { dto ->
                handleRefreshedTokens(tokenRepository, originalRequestThrowable, requestFactory, dto)
            }
            .onErrorResumeNext { throwable ->
                propagateError(throwable)
            }

        /**
         * Reads the tokens back from the store instead of the dto, because refreshTokens has just
         * saved them through storeTokens. If the refresh reply lacked a token, the store was
         * cleared and the original error is returned. The rerun after this login has no refresh of
         * its own, so a refresh happens at most once.
         */
        private fun <T : ResponseWrapperDto> handleRefreshedTokens(
            tokenRepository: TokenStore,
            originalRequestThrowable: Throwable,
            requestFactory: () -> Single<T>,
            dto: RefreshTokensResponseWrapperDto
        ): Single<T> {
            val tokens = tokenRepository.tokens

            return if (tokens is Some) {
                loginWithAccessToken(tokens.value.accessToken)
                    .flatMap { loginDto ->
                        executeAfterRefresh(requestFactory, loginDto)
                    }
            } else {
                Single.error(originalRequestThrowable)
            }
        }

        private fun <T : ResponseWrapperDto> propagateError(
            throwable: Throwable
        ): Single<T> = Single.error<T>(throwable)

        private fun resetSession(): Single<String> {
            clearSession()
            return getSessionId()
        }

        /**
         * A null meta is always an error. Since && binds tighter than ||, 700 fails regardless of
         * the range. Examples: 200 and 309 pass, 313 becomes a plain SelroRaException, 502 passes
         * with login=false, and 503 and above pass except 700.
         */
        private fun throwForStatus(meta: MetaDto?, login: Boolean) {
            if (meta == null) throw SelroRaException()

            // 700 and statuses from 310 up to 501 (502 for credential logins) are errors
            if (meta.status == 700 || meta.status >= 310 && (login && meta.status <= 502 || !login && meta.status <= 501)) {
                // The status check and this mapping must agree: a code in range without its own
                // case becomes a plain SelroRaException, and 502 maps to
                // SelroRaInvalidTokenException only when login is true; otherwise 502 passes as
                // success.
                throw when (meta.status) {
                    // The mapped exceptions are referenced without construction, so each code
                    // throws the same instance every time.
                    310 -> SelroRaUnknownMethodException
                    311 -> SelroRaMethodNotApplicableException
                    312 -> SelroRaLoginRequiredException
                    320 -> SelroRaUnauthorizedException
                    321 -> SelroRaUnallowedMethodException
                    322 -> SelroRaInvalidApiKeyException
                    330 -> SelroRaBruteForceLimitReachedException
                    500 -> SelroRaSessionFailureException
                    501 -> SelroRaInvalidSessionIdException
                    700 -> SelroRaMaintenanceException
                    else -> {
                        if (login && meta.status == 502) {
                            SelroRaInvalidTokenException
                        } else {
                            SelroRaException()
                        }
                    }
                }
            }
        }

        /**
         * The reply's tokens replace the stored ones, or the store is cleared when either token is
         * missing; the session-level handler has already rejected error statuses.
         */
        fun refreshTokens(refreshToken: String): Single<RefreshTokensResponseWrapperDto> = executeWithSession {
            decorated.refreshTokens(it, refreshToken)
        }.map { dto ->
            storeTokens(dto)
            dto
        }

        private fun storeSessionId(
            responseWrapper: ResponseWrapperDto
        ): String? {
            // Parses the untyped response field with a reflective Kotlin adapter; any parse
            // failure counts as no session id.
            val responseDto = try {
                Moshi.Builder()
                    .add(KotlinJsonAdapterFactory())
                    .build()
                    .adapter(ResponseDto::class.java)
                    .fromJsonValue(responseWrapper.response)
            } catch (_: Exception) {
                null
            }

            // A missing id keeps the previous one, and the return value is the cached id after
            // this update, not necessarily one taken from this response.
            responseDto?.sessionId?.let { sessionId = it }
            return sessionId
        }

        private fun saveCredentialsOnLogin(
            status: Int?,
            values: Map<String, String>
        ) {
            if (status == null) return
            // Only a 200 login saves credentials, and only when both the cardnumber and password
            // keys are present; without a credential store nothing is saved.
            if (status != 200) return

            values["cardnumber"]?.let { username ->
                values["password"]?.let { password ->
                    credentialsRepository?.saveCredentials(Pair(username, password))
                }
            }
        }

        private fun storeTokens(responseWrapper: ResponseWrapperDto) {
            val parsedTokens = try {
                Moshi.Builder()
                    .add(KotlinJsonAdapterFactory())
                    .build()
                    .adapter(ResponseWithTokensDto::class.java)
                    .fromJsonValue(responseWrapper.response)
            } catch (_: Exception) {
                null
            }

            val accessToken = parsedTokens?.accessToken
            val refreshToken = parsedTokens?.refreshToken
            // Tokens are saved only as a pair. A reply missing either token, or one that fails to
            // parse, clears the token store, so every call through here either replaces or wipes
            // the stored tokens.
            if (accessToken != null && refreshToken != null) {
                tokenRepository.saveTokens(Tokens(accessToken, refreshToken))
            } else {
                tokenRepository.clear()
            }
        }

        /**
         * Returns the cached id at once; otherwise it calls auth with the configured API key. An
         * error status throws, and a body that yields no session id throws
         * SelroRaSessionCreationException. Otherwise storeSessionId has just set the field, so the
         * non-null assertion reads it.
         */
        private fun getSessionId(): Single<String> = sessionId?.let { Single.just(it) } ?: decorated.auth(
            configuration.apiKey
        )
            .map { dto ->
                throwForStatus(dto.meta, false)
                if (storeSessionId(dto) == null) {
                    throw SelroRaSessionCreationException
                }
                sessionId!!
            }
    }
}
