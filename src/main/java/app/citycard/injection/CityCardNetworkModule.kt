/*
 * Builds the city card networking stack: a Moshi instance, a Retrofit instance aimed at the
 * configured server base URL, the Retrofit-generated CityCardWebService, and a CityCardService
 * wrapping that web service. Calls follow their data dependencies: Moshi feeds createRetrofit, and
 * that Retrofit feeds both createCityCardWebService and createCityCardDataSource. Each wrapped
 * call gets an authorization value from the user service, passes it as the token, and then runs
 * its result through an error transformer built from the same Retrofit.
 */
package app.citycard.injection

import app.citycard2.CityCardService
import app.coupon.service.CouponValidationService
import app.ui.RetrofitErrorTransformer as ErrorHandling
import app.ui.StemErrorTransformer
import app.ui.TextRequestBodies
import app.ui.formatBirthDate
import com.obrevik.citycard.CityCardModule
import com.obrevik.citycard.network.CityCardWebService
import com.obrevik.citycard.network.dto.CityCardDto
import com.obrevik.citycard.network.dto.RequestCardDto
import com.obrevik.citycard.network.dto.WifiAccessItemDto
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * createRetrofit uses its own okHttpClient parameter, not this property.
 */
public class CityCardNetworkModule(
    private val configuration: CityCardModule.CityCardConfiguration,
    public val okHttpClient: OkHttpClient,
    private val userService: CouponValidationService,
) {
    /**
     * Retrofit rejects a base URL whose path does not end in a slash. createSynchronous runs each
     * call on the subscribing thread, so callers choose threading with subscribeOn.
     */
    public fun createRetrofit(okHttpClient: OkHttpClient, moshi: Moshi): Retrofit {
        return Retrofit
            .Builder()
            .baseUrl(configuration.serverBaseUrl)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .build()
    }

    /**
     * Only Moshi's built-in adapters are available; none are registered here.
     */
    public fun createMoshi(): Moshi = Moshi
        .Builder()
        .build()

    /**
     * Callers of the returned service never handle the token. Here retrofit serves only to build
     * the error transformers, and decorated performs the actual HTTP calls.
     */
    public fun createCityCardDataSource(
        retrofit: Retrofit,
        decorated: CityCardWebService,
    ): CityCardService {
        return object : CityCardService {
            /**
             * The token comes from submitCodeForSingle, and any failure passes through
             * ErrorHandling built from retrofit.
             */
            override fun getWifiAccessItem(): Single<WifiAccessItemDto> {
                return userService
                    .submitCodeForSingle { authorization ->
                        decorated.getWifiAccessItem(token = authorization)
                    }
                    .compose(ErrorHandling(retrofit))
            }

            /**
             * Same token and error path as getWifiAccessItem, for the card itself.
             */
            override fun getCityCard(): Single<CityCardDto> {
                return userService
                    .submitCodeForSingle { authorization ->
                        decorated.getCityCard(token = authorization)
                    }
                    .compose(ErrorHandling(retrofit))
            }

            /**
             * Unlike the two reads, this Completable uses submitCodeForCompletable and
             * StemErrorTransformer.
             */
            override fun requestCard(requestCardDto: RequestCardDto): Completable {
                return userService.submitCodeForCompletable { authorization ->
                    // Text fields are sent as request bodies; nullable fields use the nullable overload.
                    with(TextRequestBodies) {
                        // birthDate is turned into text by formatBirthDate before conversion,
                        // while frontImage and backImage are forwarded unchanged.
                        decorated.registerCard(
                            token = authorization,
                            firstName = requestCardDto.firstName.toRequestBody(),
                            lastName = requestCardDto.lastName.toRequestBody(),
                            gender = requestCardDto.gender.toRequestBody(),
                            birthDate = requestCardDto
                                .birthDate
                                .formatBirthDate()
                                .toRequestBody(),
                            birthPlace = requestCardDto.birthPlace.toRequestBody(),
                            nameDay = requestCardDto.nameDay.toRequestBody(),
                            motherName = requestCardDto.motherName.toRequestBody(),
                            maidenName = requestCardDto.maidenName.toRequestBody(),
                            email = requestCardDto.email.toRequestBody(),
                            mobile = requestCardDto.mobile.toRequestBody(),
                            phone = requestCardDto.phone.toRequestBody(),
                            city = requestCardDto.city.toRequestBody(),
                            zipCode = requestCardDto.zipCode.toRequestBody(),
                            street = requestCardDto.street.toRequestBody(),
                            houseNumber = requestCardDto.houseNumber.toRequestBody(),
                            building = requestCardDto.building.toRequestBody(),
                            floor = requestCardDto.floor.toRequestBody(),
                            door = requestCardDto.door.toRequestBody(),
                            comment = requestCardDto.comment.toRequestBody(),
                            applicationType = requestCardDto.applicationType.toRequestBody(),
                            cardNumber = requestCardDto.cardNumber.toRequestBody(),
                            frontImage = requestCardDto.frontImage,
                            backImage = requestCardDto.backImage,
                        )
                    }
                }.compose(StemErrorTransformer(retrofit))
            }
        }
    }

    public fun createCityCardWebService(retrofit: Retrofit): CityCardWebService {
        // Retrofit builds the implementation from the interface's annotations, resolving relative
        // paths against the base URL.
        return retrofit.create(CityCardWebService::class.java)
    }
}
