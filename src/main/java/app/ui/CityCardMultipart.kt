package app.ui

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Wraps a JPEG photo as a multipart form part named [partName].
 */
fun ByteArray.toMultipartBody(partName: String): MultipartBody.Part =
    MultipartBody.Part.createFormData(partName, "$partName.jpg", toRequestBody("image/jpeg".toMediaType()))
