/*
 * Runs each camera frame through an ML Kit barcode scanner and reports non-blank results to a
 * BarcodeScanListener. Detection is asynchronous, and the image proxy is closed only when the scan
 * task completes, whether it succeeded or failed.
 */
package app.scan

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import timber.log.Timber

class BarcodeAnalyzer(private val listener: BarcodeScanListener) : ImageAnalysis.Analyzer {
    @androidx.camera.core.ExperimentalGetImage
    override fun analyze(image: ImageProxy) {
        image.image?.let { mediaImage ->
            val inputImage =
                InputImage.fromMediaImage(mediaImage, image.imageInfo.rotationDegrees)
            val scanner = BarcodeScanning.getClient()
            scanner
                .process(inputImage)
                .addOnSuccessListener { barcodes ->
                    onBarcodesDetected(barcodes)
                }
                .addOnFailureListener {
                    onBarcodeScanFailed(it)
                }
                .addOnCompleteListener {
                    // Closing the proxy here lets CameraX deliver the next frame. Closing it
                    // earlier would release the image while the scanner may still be reading it.
                    closeImageProxy(image, it)
                }
        }
    }

    private fun onBarcodesDetected(barcodes: List<Barcode>) {
        // Several barcodes are joined with the default ", " separator, and a null raw value
        // becomes an empty string. An empty list gives "", which the blank check below drops.
        val barcodeText = barcodes.joinToString {
            it.rawValue ?: ""
        }
        if (barcodeText.trim().isNotEmpty()) {
            Timber.tag(this::class.java.name).v("Scanned barcode: $barcodeText")
            listener.onBarcodeScanned(barcodeText)
        }
    }

    private fun onBarcodeScanFailed(e: Exception) {
        Timber.tag(this::class.java.name).d("Barcode scan failed")
        Timber.tag(BarcodeAnalyzer::class.java.name).e(e)
    }

    private fun closeImageProxy(
        imageProxy: ImageProxy,
        task: Task<List<Barcode>>
    ) {
        imageProxy.close()
    }
}
