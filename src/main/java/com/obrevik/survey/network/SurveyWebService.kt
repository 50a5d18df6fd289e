/*
 * Declares the survey HTTP endpoints for a Retrofit client: listing surveys, fetching one survey
 * by guid, and posting answers either as a JSON body or as a multipart form. Each call takes the
 * Authorization header value from the caller and returns an RxJava Single that emits the parsed
 * response once or an error.
 */
package com.obrevik.survey.network

import com.obrevik.survey.network.dtos.AnswerDto
import com.obrevik.survey.network.dtos.AnswerResultDto
import com.obrevik.survey.network.dtos.SurveyDetailsDto
import com.obrevik.survey.network.dtos.SurveyListItemDto
import io.reactivex.rxjava3.core.Single
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface SurveyWebService {

    /**
     * Retrofit leaves a null query value out, so passing null requests the list without the
     * answerableMultipleTimes filter.
     */
    @GET("v1/survey/mobile")
    fun getSurveyList(@Header("Authorization") authorization: String, @Query("answerableMultipleTimes") answerableMultipleTimes: Boolean?): Single<List<SurveyListItemDto>>

    @GET("v1/survey/get/{surveyGuid}")
    fun getSurvey(@Header("Authorization") authorization: String, @Path(value = "surveyGuid") surveyGuid: String): Single<SurveyDetailsDto>

    /**
     * JvmSuppressWildcards keeps the body type as List<AnswerDto> rather than a wildcard type, so
     * the converter is looked up for the declared element type.
     */
    @POST("v1/survey/answer/{surveyGuid}")
    fun postCommonSurvey(@Header("Authorization") authorization: String, @Path(value = "surveyGuid") surveyGuid: String, @Body answers: List<@JvmSuppressWildcards AnswerDto>): Single<AnswerResultDto>

    /**
     * The marketing variant posts to the v2 path with one answer part and up to three file parts; a
     * null file part is left out.
     */
    @Multipart
    @POST("v2/survey/answer/{surveyGuid}")
    fun postMarketingSurvey(@Header("Authorization") authorization: String, @Path(value = "surveyGuid") surveyGuid: String, @Part answerBody: MultipartBody.Part, @Part optionalFile1: MultipartBody.Part?, @Part optionalFile2: MultipartBody.Part?, @Part optionalFile3: MultipartBody.Part?): Single<AnswerResultDto>
}
