/*
 * Callback that receives the text of a scanned barcode.
 */
package app.scan

interface BarcodeScanListener {
    fun onBarcodeScanned(barcode: String)
}
