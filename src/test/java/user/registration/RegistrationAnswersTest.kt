package user.registration

import account.SingleUserErrorTransformer
import app.mapper.toRegistrationStatusResponse
import auth.RegistrationStatus
import com.obrevik.user.EmailAlreadyRegisteredDomainException
import com.obrevik.user.network.IAMWebService
import com.obrevik.user.network.dto.RegistrationDto
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/** The registration answers of the IAM stand-in, read as the user part's mapping and error rules read them. */
@RunWith(RobolectricTestRunner::class)
class RegistrationAnswersTest {
    private val iam = Retrofit.Builder()
        .baseUrl("https://auth-portal.example/")
        .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
        .client(OkHttpClient())
        .build()
        .create(IAMWebService::class.java)
    private val email = "reg.${System.nanoTime()}@example.com"

    private fun register() = iam.register(RegistrationDto(email, "Secret123", "Anna", "Kiss"))
        .compose(SingleUserErrorTransformer())
        .blockingGet()

    @Test
    fun theRegistrationSagaIsReadAsSucceeded() {
        val sagaId = register().sagaId

        val status = iam.getRegistrationStatus(sagaId).blockingGet().toRegistrationStatusResponse()

        assertEquals(RegistrationStatus.SUCCEEDED to sagaId, status.status to status.sagaId)
    }

    @Test
    fun aSecondRegistrationOfTheSameAddressIsRefusedAsAlreadyRegistered() {
        register()

        val refused = assertThrows(RuntimeException::class.java) { register() }

        assertEquals(EmailAlreadyRegisteredDomainException, refused)
    }
}
