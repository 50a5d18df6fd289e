package banner

import app.banner2.BannerSource
import banner2.BannerRepository
import com.obrevik.banner.network.BannerWebService
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/** The dashboard's banners come from the stand-in's valid banners; an outside link is told apart from a deep link. */
class BannerRepositoryTest {
    private val client = OkHttpClient()
    private val service = Retrofit.Builder().baseUrl("https://api.townapp.example/api/v2/")
        .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
        .addConverterFactory(MoshiConverterFactory.create()).client(client).build()
        .create(BannerWebService::class.java)

    private fun guestToken(): String {
        val request = Request.Builder().url("https://city-portal.example/api/v2/iam/auth/web/open")
            .post("{}".toRequestBody("application/json".toMediaType())).build()
        return client.newCall(request).execute().use { JSONObject(it.body!!.string()).getString("accessToken") }
    }

    private fun repository(authorization: String) = BannerRepository(object : BannerSource {
        override fun getBanners() = service.getBannerList(authorization)
    })

    @Test
    fun bannersOfTheStandInWithTheirLinkType() {
        val banners = repository("Bearer " + guestToken()).loadBanners().blockingGet()
        assertEquals("https://city.example/winter", banners.first().targetUrl)
        assertEquals(BannerLinkType.URL, banners.first().linkType)
    }

    @Test
    fun withoutATokenTheServerRefuses() {
        val error = assertThrows(HttpException::class.java) { repository("Bearer nope").loadBanners().blockingGet() }
        assertEquals(401, error.code())
    }
}
