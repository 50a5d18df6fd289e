package media

import app.coupon.service.CouponValidationService
import app.image.ImageRepository
import app.ui.TextRequestBodies
import app.ui.buildRequest
import com.bumptech.glide.load.model.GlideUrl
import com.obrevik.common.domain.model.Media
import com.obrevik.media.network.RetrofitNetworkMediaService
import com.obrevik.media.network.dto.PostImageResult
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * This class is a concrete implementation of the [ImageRepository] interface that uses Retrofit to communicate with a remote server.
 *
 * It provides methods to build image requests and upload images to the server, with authorization provided by the [userService] dependency.
 *
 * @param serverBaseUrl The base URL of the server.
 * @param userService The [CouponValidationService] used to authorize requests to the server.
 * @param okHttpClient The [OkHttpClient] used to make HTTP requests to the server.
 */
class RetrofitMediaRepository(
    private val serverBaseUrl: String,
    private val userService: CouponValidationService,
    okHttpClient: OkHttpClient
) : ImageRepository {

    private val decorated: RetrofitNetworkMediaService

    init {
        // Synchronous call adapter: each call runs on the subscribing thread, so callers choose
        // the scheduler.
        val retroBuilder = Retrofit.Builder()
            .baseUrl(serverBaseUrl)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())

        val moshi = Moshi.Builder().build()
        retroBuilder
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)

        decorated = retroBuilder
            .build()
            .create(RetrofitNetworkMediaService::class.java)
    }

    /**
     * Builds a [GlideUrl] for the provided [imageUrl]. URLs on this server carry the user's authorization,
     * which is obtained blocking.
     *
     * @param imageUrl The URL of the image.
     * @return The request for the image, or null if [imageUrl] is null.
     */
    override fun fetchImageByUrl(imageUrl: String?): GlideUrl? =
        if (imageUrl != null) {
            // Only URLs under this server's base URL get authorization; any other URL is requested
            // without it, so the credential is never sent elsewhere.
            if (imageUrl.startsWith(serverBaseUrl)) {
                // blockingGet waits on the calling thread for the authorization, so this must not
                // run on the main thread.
                userService
                    .submitCodeForSingle { authorization ->
                        val glideUrl = buildRequest(imageUrl, authorization)!!
                        Single.just(glideUrl)
                    }
                    .blockingGet()
            } else {
                // An external URL is built with no authorization.
                buildRequest(imageUrl)
            }
        } else {
            // A null URL returns null, so a null guid yields no request at all.
            null
        }

    /**
     * Uploads the provided [media] to the server using the provided [authorization].
     *
     * @param media The [Media] to upload.
     * @param authorization The authorization to use when uploading the [media].
     * @return A [Single] that emits a [String] representing the unique ID of the uploaded [media], on the main thread.
     */
    override fun uploadImage2(media: Media, authorization: String): Single<String> {
        // The upload runs on the IO scheduler and its result or error is delivered on the main
        // thread.
        return uploadImage(media, authorization)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Builds a [GlideUrl] for the image with the provided [imageDataGuid].
     *
     * @param imageDataGuid The unique ID of the image.
     * @return The request for the image, or null if [imageDataGuid] is null.
     */
    override fun fetchImageByGuid(imageDataGuid: String?): GlideUrl? {
        // The guid URL always starts with serverBaseUrl, so these requests are authorized.
        return fetchImageByUrl(imageUrl = buildImageUrl(imageDataGuid))
    }

    /**
     * Builds a URL for the image with the provided [imageDataGuid].
     *
     * @param imageDataGuid The unique ID of the image.
     * @return The URL of the image.
     */
    override fun buildImageUrl(imageDataGuid: String?) = imageDataGuid?.let {
        "${serverBaseUrl}media/$it"
    }

    /**
     * Uploads the provided [media] to the server using the provided [authorization].
     *
     * @param media The [Media] to upload.
     * @param authorization The authorization to use when uploading the [media].
     * @return A [Single] that emits a [String] representing the unique ID of the uploaded [media].
     */
    private fun uploadImage(
        media: Media,
        authorization: String
    ): Single<String> {
        // A media type of 0 is sent as an empty string; any other value is sent as its decimal
        // text.
        val mediaType =
            if (media.mediaType == 0) "" else "${media.mediaType}"
        // The whole content array is used, from offset 0 through its full length.
        val imageDataBody = media.content.toRequestBody(
            media.contentType.toMediaType(), 0, media.content.size
        )

        // The form part is named "image" and given the filename "image".
        return decorated
            .postImage(
                mediaType,
                TextRequestBodies.toRequestBody(media.contentType),
                MultipartBody.Part.createFormData("image", "image", imageDataBody),
                authorization
            )
            .map { extractImageDataGuid(it) }
    }

    /**
     * Extracts the unique ID of the image from the provided [postImageResult].
     *
     * @param postImageResult The [PostImageResult] from which to extract the image data GUID.
     * @return The unique ID of the image.
     */
    private fun extractImageDataGuid(postImageResult: PostImageResult): String {
        return postImageResult.imageDataGuid
    }
}
