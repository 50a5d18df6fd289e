/*
 * The barcode kinds callers may request; each maps to one ZXing format.
 */
package app.ui

enum class BarcodeFormat {
  QR,
  CODE128,
  PDF417,
}
