/*
 * Small bitmap helpers for compressing, rotating and decoding image bytes.
 */
package app.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import com.obrevik.common.domain.model.Media
import java.io.ByteArrayOutputStream

/**
 * Compresses into memory; the defaults are JPEG at quality 70.
 */
fun Bitmap.toByteArray(quality: Int = 70, compression: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG): ByteArray {
  val stream = ByteArrayOutputStream()
  compress(compression, quality, stream)
  return stream.toByteArray()
}

fun Bitmap.rotate(degrees: Float): Bitmap {
  val matrix = Matrix().apply { postRotate(degrees) }
  // Returns a new bitmap whose bounds fit the rotated image, with filtering on.
  return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
}

fun Media.toBitmap() = BitmapFactory.decodeByteArray(content, 0, content.size)
