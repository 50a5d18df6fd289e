/*
 * Turns a string into a barcode bitmap with ZXing. The public format is mapped to ZXing's, then
 * one shared routine fills in the size and encoding hints and renders the matrix. Aztec has its
 * own entry point because it has no public enum value.
 */
package app.ui

import android.graphics.Bitmap
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.google.zxing.BarcodeFormat as ZxingBarcodeFormat

object BarcodeGenerator {

/**
 * Matches any character outside printable ASCII, space through tilde.
 */
private val nonAsciiPattern: Regex by lazy { Regex("[^\\x20-\\x7E]") }

fun BarcodeFormat.toZxingFormat() =
  when (this) {
    BarcodeFormat.QR -> ZxingBarcodeFormat.QR_CODE
    BarcodeFormat.CODE128 -> ZxingBarcodeFormat.CODE_128
    BarcodeFormat.PDF417 -> ZxingBarcodeFormat.PDF_417
  }

fun generate(
  format: BarcodeFormat,
  barcode: String?,
  desiredWidth: Int? = null,
  desiredHeight: Int? = null,
  extraHints: Map<EncodeHintType, Any>? = null
): Bitmap? = generateInternal(format.toZxingFormat(), barcode, desiredWidth, desiredHeight, extraHints)

private fun generateInternal(
  format: ZxingBarcodeFormat,
  barcode: String?,
  desiredWidth: Int?,
  desiredHeight: Int?,
  extraHints: Map<EncodeHintType, Any>?
): Bitmap? {
  // The default size is 500 by 300. For QR the height is forced to the width, so a 200 by 400
  // request gives 200 by 200.
  val width = desiredWidth ?: 500
  val isQr = format == ZxingBarcodeFormat.QR_CODE
  // QR codes are square, so the height follows the width
  val height = if (isQr) width else desiredHeight ?: 300

  val hints = mutableMapOf<EncodeHintType, Any>(
    EncodeHintType.MARGIN to 0,
    EncodeHintType.CHARACTER_SET to "UTF-8"
  ).apply {
    if (isQr) put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L)
  }

  // Caller hints are added last, so they override the zero margin, the UTF-8 charset or the low
  // error correction.
  if (extraHints != null)
    hints.putAll(extraHints)

  // Null or empty input returns null without encoding.
  return if (barcode.isNullOrEmpty()) {
    null
  } else {
    val bitMatrix = MultiFormatWriter().encode(barcode, format, width, height, hints)
    BarcodeEncoder().createBitmap(bitMatrix)
  }
}

fun generateAztec(
  barcode: String?,
  desiredWidth: Int? = null,
  desiredHeight: Int? = null,
  extraHints: Map<EncodeHintType, Any>? = null
): Bitmap? = generateInternal(ZxingBarcodeFormat.AZTEC, barcode, desiredWidth, desiredHeight, extraHints)

/**
 * False for null or blank values, true only if every character is printable ASCII.
 */
fun isAsciiBarcode(barcodeValue: String?) =
  barcodeValue?.takeIf(String::isNotBlank)?.let { barcode ->
    !nonAsciiPattern.containsMatchIn(barcode)
  } ?: false
}
