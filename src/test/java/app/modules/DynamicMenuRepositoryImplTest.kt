package app.modules

import app.menu.DynamicMenuItem
import app.menu2.DynamicMenuSource
import com.obrevik.smartcity.network.DynamicMenuWebService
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

/** The dynamic menu: the place types of the stand-in's `GET v2/place/types/valid`, one menu item each. */
class DynamicMenuRepositoryImplTest {
    private val client = OkHttpClient()
    private val service = Retrofit.Builder().baseUrl("https://api.townapp.example/api/")
        .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
        .addConverterFactory(MoshiConverterFactory.create()).client(client).build()
        .create(DynamicMenuWebService::class.java)

    private fun guestToken(): String {
        val request = Request.Builder().url("https://city-portal.example/api/v2/iam/auth/web/open")
            .post("{}".toRequestBody("application/json".toMediaType())).build()
        return client.newCall(request).execute().use { JSONObject(it.body!!.string()).getString("accessToken") }
    }

    private fun repository(authorization: String) = DynamicMenuRepositoryImpl(object : DynamicMenuSource {
        override fun getMenuItems() = service.getMenuItems(authorization)
    })

    @Test
    fun placeTypesOfTheServerBecomeMenuItemsInOrder() {
        val items = repository("Bearer " + guestToken()).menuItems.blockingGet()
        assertEquals(listOf(DynamicMenuItem("1", "Culture", "Museums and baths"), DynamicMenuItem("2", "Parks", null)), items)
    }

    @Test
    fun withoutAValidTokenTheMenuFails() {
        val error = assertThrows(HttpException::class.java) { repository("Bearer nope").menuItems.blockingGet() }
        assertEquals(401, error.code())
    }
}
