/*
 * Builds the survey network stack: a Moshi instance, a Retrofit client pointed at the configured
 * server base URL, the SurveyWebService proxy, a JSON adapter for answer lists, and a
 * SurveyRepository on top of them. The factory methods take their inputs as parameters, so the
 * caller creates Moshi first, then Retrofit, then the web service and adapter, and the repository
 * last. Every repository call goes through userService.submitCodeForSingle, which hands an
 * authorization value to the web-service call. The result then passes through a
 * RetrofitErrorTransformer built from the same Retrofit.
 */
package app.survey

import app.coupon.service.CouponValidationService
import app.form.FileChoice
import app.ui.RetrofitErrorTransformer
import app.ui.createImagePart
import com.obrevik.survey.SurveyModule.SurveyConfig
import com.obrevik.survey.network.SurveyWebService
import com.obrevik.survey.network.dtos.AnswerDto
import com.obrevik.survey.network.dtos.AnswerResultDto
import com.obrevik.survey.network.dtos.SurveyDetailsDto
import com.obrevik.survey.network.dtos.SurveyListItemDto
import io.reactivex.rxjava3.core.Single
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import survey.api.SurveyRepository

class SurveyApiProvider constructor(
    private val userService: CouponValidationService,
    private val configuration: SurveyConfig,
    val okHttpClient: OkHttpClient
) {

    fun createMoshi(): Moshi {
        return Moshi.Builder().build()
    }

    /**
     * The base URL comes from the configuration each time this runs, and the Moshi passed in
     * becomes the converter for request and response bodies.
     */
    fun createRetrofit(okHttpClient: OkHttpClient, moshi: Moshi): Retrofit {
        return Retrofit.Builder()
            .baseUrl(configuration.getServerBaseUrl())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .build()
    }

    fun createSurveyWebService(retrofit: Retrofit): SurveyWebService {
        return retrofit.create(SurveyWebService::class.java)
    }

    /**
     * Types.newParameterizedType carries the List<AnswerDto> element type that erasure would drop,
     * so Moshi can serialize each AnswerDto in the list.
     */
    fun createAnswerBodyAdapter(moshi: Moshi): JsonAdapter<List<AnswerDto>> {
        return moshi.adapter<List<AnswerDto>>(
            Types.newParameterizedType(List::class.java, AnswerDto::class.java)
        )
    }

    /**
     * The returned repository captures retrofit only for error transformation, and it makes its
     * network calls through decorated.
     */
    fun createSurveyRepository(retrofit: Retrofit, answerBodyAdapter: JsonAdapter<List<AnswerDto>>, decorated: SurveyWebService): SurveyRepository {
        return object : SurveyRepository {
            override fun submitAnswers(
                surveyGuid: String,
                answers: List<AnswerDto>,
                fileChoices: List<FileChoice>,
                isMarketingSurvey: Boolean
            ): Single<AnswerResultDto> {
                // Marketing surveys are sent as multipart, with the answers as a JSON form field
                // plus optional files, while other surveys post the answer list as is.
                return if (isMarketingSurvey) {
                    var answerBodyJson : String = ""
                    //We know that this can be a Exception throwing
                    try {
                        // The answer list is serialized with the list adapter so it can travel as
                        // the answerBody form field.
                        answerBodyJson = answerBodyAdapter.toJson(answers)
                    } catch (ex: Exception) {
                    }

                    // Only the first three file choices are sent, as optionalFile1 to
                    // optionalFile3. getOrNull gives null for a missing index, so with two choices
                    // the third part is null.
                    userService.submitCodeForSingle { authorization ->
                            decorated.postMarketingSurvey(
                                authorization,
                                surveyGuid,
                                MultipartBody.Part.createFormData("answerBody", answerBodyJson),
                                fileChoices?.getOrNull(0)?.let { it.data.createImagePart("optionalFile1", it.mimeType) },
                                fileChoices?.getOrNull(1)?.let { it.data.createImagePart("optionalFile2", it.mimeType) },
                                fileChoices?.getOrNull(2)?.let { it.data.createImagePart("optionalFile3", it.mimeType) }
                            )
                        }.compose(RetrofitErrorTransformer(retrofit))

                } else {

                    // The non-marketing path ignores fileChoices and sends no files.
                    userService.submitCodeForSingle { authorization ->
                        decorated.postCommonSurvey(authorization, surveyGuid, answers)
                    }.compose(RetrofitErrorTransformer(retrofit))
                }
            }

            /**
             * answerableMultipleTimes is forwarded unchanged, null included, to getSurveyList.
             */
            override fun listSurveys(answerableMultipleTimes: Boolean?): Single<List<SurveyListItemDto>> {
                return userService
                    .submitCodeForSingle { authorization -> decorated.getSurveyList(authorization, answerableMultipleTimes) }
                    .compose(RetrofitErrorTransformer(retrofit))
            }

            override fun getSurveyDetails(surveyGuid: String): Single<SurveyDetailsDto> {
                return userService
                    .submitCodeForSingle { authorization -> decorated.getSurvey(authorization, surveyGuid) }
                    .compose(RetrofitErrorTransformer(retrofit))
            }
        }
    }

}
