/*
 * Builds the report networking stack. A Moshi instance feeds createRetrofit, that Retrofit backs
 * createReportWebService, and both the Retrofit and the web service go into
 * createReportRepository. The resulting ReportApi runs every web-service call inside userService's
 * submitCodeForSingle or submitCodeForCompletable, which hands the call its authorization value.
 * Each stream is composed with RetrofitErrorTransformer for reads, or StemErrorTransformer for
 * submitting and rating, and both are built from the same Retrofit. The server base URL comes from
 * the shared configuration.
 */
package hw

import com.obrevik.common.network.dto.PagedListDto
import com.obrevik.report.ReportModule.ReportModuleConfiguration
import com.obrevik.report.network.ReportWebService
import com.obrevik.report.network.dtos.RatingItemDto
import com.obrevik.report.network.dtos.ReportCategoryDto
import com.obrevik.report.network.dtos.ReportDetailsItemDto
import com.obrevik.report.network.dtos.ReportListItemDto
import com.squareup.moshi.Moshi
import app.ui.RetrofitErrorTransformer
import app.ui.StemErrorTransformer
import app.ui.TextRequestBodies
import app.ui.createImagePart
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import app.report2.ReportDraft
import okhttp3.OkHttpClient
import report.ReportApi
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import app.coupon.service.CouponValidationService

/**
 * Keeps no state beyond its constructor values; its factory methods must be called in dependency
 * order, since each takes the previous one's product.
 */
internal class ReportNetworkModule(
    private val configuration: ReportModuleConfiguration,
    val okHttpClient: OkHttpClient,
    private val userService: CouponValidationService,
) {
    fun createMoshi(): Moshi = Moshi.Builder().build()

    /**
     * The synchronous adapter makes each Single or Completable run its HTTP call on the
     * subscribing thread, so callers pick the thread with subscribeOn.
     */
    fun createRetrofit(
        okHttpClient: OkHttpClient,
        moshi: Moshi,
    ): Retrofit = Retrofit
        .Builder()
        .baseUrl(configuration.getServerBaseUrl())
        .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .client(okHttpClient)
        .build()

    /**
     * The retrofit argument is used only to build error transformers; every request goes through
     * decorated.
     */
    fun createReportRepository(
        retrofit: Retrofit,
        decorated: ReportWebService,
    ): ReportApi = object : ReportApi {
        override fun fetchReportCategories(): Single<List<ReportCategoryDto>> =
            userService.submitCodeForSingle<List<ReportCategoryDto>> { authorization ->
                decorated.getReportTypes(authorization)
            }
                .compose(RetrofitErrorTransformer(retrofit))

        override fun fetchReportList(): Single<PagedListDto<ReportListItemDto>> =
            userService.submitCodeForSingle<PagedListDto<ReportListItemDto>> { authorization ->
                decorated.getPublicReports(authorization, days = configuration.getTimeoutSeconds())
            }
                .compose(RetrofitErrorTransformer(retrofit))

        override fun fetchMyReports(): Single<PagedListDto<ReportListItemDto>> =
            userService.submitCodeForSingle<PagedListDto<ReportListItemDto>> { authorization ->
                decorated.getOwnReports(authorization)
            }
                .compose(RetrofitErrorTransformer(retrofit))

        override fun fetchReportDetails(id: String): Single<ReportDetailsItemDto> =
            userService.submitCodeForSingle<ReportDetailsItemDto> { authorization ->
                decorated.getPublicReportDetails(authorization, id)
            }
                .compose(RetrofitErrorTransformer(retrofit))

        // Sends a multipart request: text fields become request bodies, and each image part is
        // created only when that image and its content are non-null, named after its form field.
        override fun submitReport(report: ReportDraft): Completable =
            userService.submitCodeForCompletable { authorization ->
                with(TextRequestBodies) {
                    // Coordinates are turned into strings only when present; otherwise null is
                    // passed to toRequestBodyOrNull.
                    decorated.report(
                        authorization = authorization,
                        categoryId = toRequestBody(report.categoryId),
                        description = toRequestBody(report.description),
                        image = report.image?.content?.let { it.createImagePart("image") },
                        additionalImage1 = report.additionalImage1?.content?.let {
                            it.createImagePart("additionalImage1")
                        },
                        additionalImage2 = report.additionalImage2?.content?.let {
                            it.createImagePart("additionalImage2")
                        },
                        latitude = toRequestBodyOrNull(report.coordinates?.latitude?.toString()),
                        longitude = toRequestBodyOrNull(report.coordinates?.longitude?.toString()),
                    )
                }
            }
                .compose(StemErrorTransformer(retrofit))

        // Unlike the earlier fetches, the error transformer wraps only the inner web-service
        // Single inside the lambda, not the stream submitCodeForSingle returns; rateReport does
        // the same.
        override fun fetchReport(id: String): Single<ReportDetailsItemDto> = userService
            .submitCodeForSingle<ReportDetailsItemDto> { authorization ->
                decorated.getOwnReportDetails(authorization, id)
                    .compose(RetrofitErrorTransformer(retrofit))
            }

        override fun rateReport(
            reportId: String,
            ratingItemDto: RatingItemDto,
        ) = userService
            .submitCodeForCompletable { authorization ->
                decorated.rateReport(authorization, reportId, ratingItemDto)
                    .compose(StemErrorTransformer(retrofit))
            }
    }

    /**
     * Retrofit generates the ReportWebService implementation from its annotated interface.
     */
    fun createReportWebService(retrofit: Retrofit): ReportWebService = retrofit.create(ReportWebService::class.java)
}
