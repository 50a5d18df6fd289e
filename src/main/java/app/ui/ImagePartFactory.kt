/*
 * Wraps raw image bytes as a multipart form part; the name serves as both the field name and the
 * file name.
 */
package app.ui

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

fun ByteArray.createImagePart(name: String = "image", contentType: String = "image/jpeg"): MultipartBody.Part {
  val stampImageRequestBody = RequestBody.create(contentType.toMediaType(), this)
  return MultipartBody.Part.createFormData(name, name, stampImageRequestBody)
}
