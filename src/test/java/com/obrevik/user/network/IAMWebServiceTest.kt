package com.obrevik.user.network

import account.mapOAuthError
import com.obrevik.common.OAuthException
import com.obrevik.user.network.dto.RegistrationDto
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/** The IAM calls against the stand-in server, on the address that UserConfig gives the IAM. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class IAMWebServiceTest {
    // Built as UserNetworkModule.createIamRetrofit builds it.
    private val retrofit = Retrofit.Builder()
        .baseUrl("https://auth-portal.example/")
        .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
        .client(OkHttpClient())
        .build()
    private val iam = retrofit.create(IAMWebService::class.java)
    private val email = "anna.${System.nanoTime()}@example.com"

    @Test
    fun registersLogsInWithThePasswordGrantAndReadsTheProfile() {
        val saga = iam.register(RegistrationDto(email, "Secret123", "Anna", "Kiss")).blockingGet()
        assertEquals("Succeeded", iam.getRegistrationStatus(saga.sagaId).blockingGet().status)

        val token = iam.getRefreshToken(email, "Secret123", "partner", "secret").blockingGet()
        val profile = iam.getProfile("Bearer " + token.accessToken).blockingGet()

        assertEquals(listOf(email, "Anna", "Kiss"), listOf(profile.email, profile.firstName, profile.lastName))
    }

    @Test
    fun refusesAWrongPasswordWithTheOAuthErrorThatTheAppReads() {
        iam.register(RegistrationDto(email, "Secret123", "Anna", "Kiss")).blockingGet()

        val refused = assertThrows(HttpException::class.java) {
            iam.getRefreshToken(email, "Secret124", "partner", "secret").blockingGet()
        }

        val error = mapOAuthError(retrofit, refused) as OAuthException
        assertEquals("invalid_grant", error.oAuthError.label)
    }
}
