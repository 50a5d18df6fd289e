/*
 * Declares one Retrofit endpoint that fetches valid banners as a paged list in an RxJava Single,
 * sending the given Authorization header.
 */
package com.obrevik.banner.network

import com.obrevik.banner.network.dto.BannerItemDto
import com.obrevik.common.network.dto.PagedListDto
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Header

interface BannerWebService {
    @GET("banner/valid")
    fun getBannerList(
        @Header("Authorization") authorization: String,
    ): Single<PagedListDto<BannerItemDto>>
}
