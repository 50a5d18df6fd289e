/*
 * Wires two Retrofit clients, one for the IAM endpoints and one for the user endpoints, and
 * combines their generated services into a single UserAccountApi. Callers build the Moshi first,
 * then each Retrofit with it, then each web service from its Retrofit, and finally pass all four
 * into createAuthRepository. Each repository method forwards to one web service method, fills in
 * values read from the configuration, and composes an error transformer onto the returned Single
 * or Completable. No state is kept apart from the configuration and the client given to the
 * constructor.
 */
package app.network2

import account.OAuthErrorTransformer
import account.SingleUserErrorTransformer
import app.interests.json.buildAuthorizeUrl
import app.ui.IamErrorTransformer
import app.ui.unmaskValue
import app.ui.RetrofitErrorTransformer
import app.ui.StemErrorTransformer
import com.obrevik.user.UserModule
import com.obrevik.user.network.IAMWebService
import com.obrevik.user.network.UserWebService
import com.obrevik.user.network.dto.ChangePasswordDto
import com.obrevik.user.network.dto.ForgottenPasswordDto
import com.obrevik.user.network.dto.GuestLoginDto
import com.obrevik.user.network.dto.GuestTokenDto
import com.obrevik.user.network.dto.LoginDto
import com.obrevik.user.network.dto.PermissionsDto
import com.obrevik.user.network.dto.ProfileDto
import com.obrevik.user.network.dto.RegistrationDto
import com.obrevik.user.network.dto.RegistrationResponseDto
import com.obrevik.user.network.dto.ResetPasswordDto
import com.obrevik.user.network.dto.TokenDto
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import user.network.UserAccountApi

public class UserNetworkModule(public val okHttpClient: OkHttpClient, private val configuration: UserModule.UserModuleConfiguration) {

    /**
     * No custom adapters or factories are added, so KotlinJsonAdapterFactory is not registered
     * here; the one instance can be shared by both Retrofit builders.
     */
    public fun createMoshi(): Moshi = Moshi.Builder()
        .build()

    // Start of Retrofit injection
    public fun createIamRetrofit(okHttpClient: OkHttpClient, moshi: Moshi): Retrofit = Retrofit.Builder()
        .baseUrl(configuration.applicationId)
        .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .client(okHttpClient)
        .build()

    /**
     * Same setup as the IAM client except that the base URL comes from serverBaseUrl rather than
     * applicationId. With createSynchronous, each request runs on the thread that subscribes, with
     * no scheduler applied.
     */
    public fun createUserRetrofit(okHttpClient: OkHttpClient, moshi: Moshi): Retrofit = Retrofit.Builder()
        .baseUrl(configuration.serverBaseUrl)
        .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .client(okHttpClient)
        .build()

    /**
     * The returned proxy sends a request only when one of its methods' streams is subscribed.
     */
    public fun createIamWebService(retrofit: Retrofit): IAMWebService =
        retrofit.create(IAMWebService::class.java)

    /**
     * Requests go to whichever base URL the given Retrofit was built with, so this should receive
     * the instance from createUserRetrofit.
     */
    public fun createUserWebService(retrofit: Retrofit): UserWebService =
        retrofit.create(UserWebService::class.java)
    // End of Retrofit injection

    public fun createAuthRepository(
        retrofitIAM: Retrofit,
        retrofitUser: Retrofit,
        decoratedIAM: IAMWebService,
        decoratedUser: UserWebService
    ): UserAccountApi = object : UserAccountApi {

        // Activates with the email and token. The return URL is rebuilt from serverBaseUrl and
        // termsUrl on every call, and because only completion is reported, errors pass through
        // StemErrorTransformer.
        override fun confirmEmail(email: String, token: String): Completable =
            decoratedIAM.activate(
                email = email,
                token = token,
                partnerId = configuration.termsUrl,
                returnUrl = buildAuthorizeUrl(configuration.serverBaseUrl, configuration.termsUrl)
            ).compose(StemErrorTransformer(retrofitIAM))

        // Takes no arguments; only termsUrl from the configuration goes into the request.
        override fun fetchConfig(): Single<String> = decoratedIAM.getToken(configuration.termsUrl)
            .compose(RetrofitErrorTransformer(retrofitIAM))

        // Sends the credentials with termsUrl and the privacyPolicyUrl value after unmaskValue,
        // and errors go through OAuthErrorTransformer rather than the generic transformer.
        override fun login(email: String, password: String): Single<TokenDto> =
            decoratedIAM.getRefreshToken(email, password, configuration.termsUrl, unmaskValue(configuration.privacyPolicyUrl))
                .compose(OAuthErrorTransformer(retrofitIAM))

        // Posts a LoginDto whose return URL is built the same way as for activation; the Single
        // carries Unit, so success reports only completion.
        override fun loginWithPassword(email: String, password: String): Single<Unit> =
            decoratedIAM.login(LoginDto(email, password, returnUrl = buildAuthorizeUrl(configuration.serverBaseUrl, configuration.termsUrl)))
                .compose(IamErrorTransformer(retrofitIAM))

        // Sends the same configuration values as login, but the refresh token takes the place of
        // the credentials, and errors go through RetrofitErrorTransformer.
        override fun refreshToken(refreshToken: String): Single<TokenDto> =
            decoratedIAM.refreshAccessToken(refreshToken, configuration.termsUrl, unmaskValue(configuration.privacyPolicyUrl))
                .compose(RetrofitErrorTransformer(retrofitIAM))

        // Consent to the partner (termsUrl holds the partner id).
        override fun consent(authorization: String): Completable =
            decoratedIAM.consent(authorization, configuration.termsUrl)
                .compose(StemErrorTransformer(retrofitIAM))

        override fun verifyToken(authorization: String, token: String): Completable =
            decoratedIAM.logout(authorization, token, unmaskValue(configuration.privacyPolicyUrl))
                .compose(StemErrorTransformer(retrofitIAM))

        // copy overwrites any return URL the caller set, and the caller's DTO is left unchanged.
        override fun forgottenPassword(forgottenPasswordDto: ForgottenPasswordDto): Completable =
            decoratedIAM.forgottenPassword(forgottenPasswordDto.copy(returnUrl = buildAuthorizeUrl(configuration.serverBaseUrl, configuration.termsUrl))).compose(StemErrorTransformer(retrofitIAM))

        // Goes to the user service rather than IAM, and uses the user-side Retrofit for its error
        // transformer.
        override fun getPermissions(authorization: String, userType: String): Single<PermissionsDto> =
            decoratedUser.getPermissions(authorization, userType).compose(OAuthErrorTransformer(retrofitUser))

        override fun changePassword(authorization: String, changePasswordDto: ChangePasswordDto): Completable =
            decoratedIAM.changePassword(authorization, changePasswordDto).compose(StemErrorTransformer(retrofitUser))

        override fun getIAMProfile(authorization: String): Single<ProfileDto> =
            decoratedIAM.getIAMProfile(authorization).compose(RetrofitErrorTransformer(retrofitUser))

        override fun getProfile(authorization: String) =
            decoratedIAM.getProfile(authorization).compose(RetrofitErrorTransformer(retrofitUser))

        // Looks up the status by sagaId alone, with no authorization argument.
        override fun getRegistrationStatus(sagaId: String) =
            decoratedIAM.getRegistrationStatus(sagaId).compose(RetrofitErrorTransformer(retrofitIAM))

        // The DTO is sent to the user service exactly as given, with no configuration values
        // added.
        override fun guestLogin(guestLoginDto: GuestLoginDto): Single<GuestTokenDto> =
            decoratedUser.guestLogin(guestLoginDto).compose(OAuthErrorTransformer(retrofitUser))

        // The return URL is overwritten as in forgottenPassword; unlike the other methods, this
        // error transformer is built without a Retrofit instance.
        override fun register(registrationDto: RegistrationDto): Single<RegistrationResponseDto> =
            decoratedIAM.register(registrationDto.copy(returnUrl = buildAuthorizeUrl(configuration.serverBaseUrl, configuration.termsUrl))).compose(SingleUserErrorTransformer())

        // The caller's return URL is replaced the same way before the reset request is sent.
        override fun resetPassword(resetPasswordDto: ResetPasswordDto): Completable =
            decoratedIAM.resetPassword(resetPasswordDto.copy(returnUrl = buildAuthorizeUrl(configuration.serverBaseUrl, configuration.termsUrl))).compose(StemErrorTransformer(retrofitIAM))

        // A completion-only call on the user service, so StemErrorTransformer handles its errors.
        override fun selfDelete(authorization: String): Completable =
            decoratedUser.selfDelete(authorization).compose(StemErrorTransformer(retrofitUser))

        override fun updateProfile(authorization: String, profileDto: ProfileDto): Completable =
            decoratedIAM.updateProfile(authorization, profileDto).compose(StemErrorTransformer(retrofitUser))

    }

}
