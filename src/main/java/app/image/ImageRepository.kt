package app.image

import app.image.model.ImageResult
import com.obrevik.common.domain.model.Media
import io.reactivex.rxjava3.core.y_2

/**
 * Image access by URL or by data GUID; uploads return a y_2 that carries a string result.
 */
interface ImageRepository {
    fun fetchImageByUrl(imageUrl: String) : ImageResult
    fun buildImageUrl(imageDataGuid: String) : String
    fun uploadImage(media: Media, authorization: String) : y_2<String>
    fun fetchImageByGuid(imageDataGuid: String) : ImageResult
}
