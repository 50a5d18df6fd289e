package app.image

import com.bumptech.glide.load.model.GlideUrl
import com.obrevik.common.domain.model.Media
import io.reactivex.rxjava3.core.Single

/**
 * Image access by URL or by data GUID; uploads return a Single that carries a string result.
 */
interface ImageRepository {
    fun fetchImageByUrl(imageUrl: String?) : GlideUrl?
    fun buildImageUrl(imageDataGuid: String?) : String?
    fun uploadImage2(media: Media, authorization: String) : Single<String>
    fun fetchImageByGuid(imageDataGuid: String?) : GlideUrl?
}
