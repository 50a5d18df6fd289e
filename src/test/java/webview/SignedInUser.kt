package webview

import app.coupon.service.CouponValidationService
import com.obrevik.common.user.domain.model.Profile
import com.obrevik.common.user.domain.model.Token
import com.obrevik.common.user.domain.model.User
import com.obrevik.user.network.IAMWebService
import com.obrevik.user.network.dto.RegistrationDto
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import session.LoginState

/** The signed-in user that the user module would hand over: its token comes from the stand-in's IAM. */
class SignedInUser : CouponValidationService {
    private val email = "reader.${System.nanoTime()}@example.com"
    private val token = Retrofit.Builder().baseUrl("https://auth-portal.example/")
        .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build())).client(OkHttpClient()).build()
        .create(IAMWebService::class.java).let { iam ->
            iam.register(RegistrationDto(email, "Secret123", "Rita", "Olah")).blockingGet()
            iam.getRefreshToken(email, "Secret123", "partner", "secret").blockingGet().accessToken
        }
    override val state: Observable<LoginState> = Observable.just(
        LoginState.LoggedIn(User(email, "u", Profile("Rita", "Olah", null, null)), Token(token, "Bearer", "r", 3600))
    )
    override fun submitCodeForCompletable(action: (code: String) -> Completable) = action("Bearer $token")
    override fun <T : Any> submitCodeForSingle(action: (code: String) -> Single<T>) = action("Bearer $token")
}
