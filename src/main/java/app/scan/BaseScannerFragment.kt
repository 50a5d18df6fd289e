/*
 * Base fragment that shows a back-camera preview and feeds frames to a BarcodeAnalyzer on its own
 * single-thread executor. The camera starts from onViewCreated only when the subclass supplies a
 * previewView. Preview and analysis are bound to the view lifecycle once the camera provider
 * future resolves on the main executor. Scanned text goes to handleBarcode, whose result decides
 * whether later scans keep arriving.
 */
package app.scan

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import app.ui.BaseAppBarFragment
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

abstract class BaseScannerFragment : BaseAppBarFragment() {

    abstract val previewView: PreviewView?

    private var cameraProvider: ProcessCameraProvider? = null
    private var previewUseCase: androidx.camera.core.Preview? = null
    private var cameraExecutor: ExecutorService? = null

    /**
     * Once true, scanned barcodes are ignored until a subclass sets it back to false.
     */
    protected var analysisPaused = false

    private val barcodeListener = object : BarcodeScanListener {
        override fun onBarcodeScanned(barcode: String) {
            if (!analysisPaused) {
                // Example: if handleBarcode returns false, analysisPaused becomes true and later
                // scans are dropped. Returning true keeps scanning.
                analysisPaused = !handleBarcode(barcode)
            }
        }
    }

    abstract fun handleBarcode(barcode: String): Boolean

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        previewView?.let {
            startCamera(previewView = it)
        }
    }

    override fun onDestroy() {
        cameraExecutor?.shutdown()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Shutting down in both callbacks is harmless, since shutdown on an executor that is
        // already shut down has no effect.
        cameraExecutor?.shutdown()
        super.onDestroyView()
    }

    fun disableTorch() {
        // Does nothing until bindCamera has set up the preview, because previewUseCase and its
        // camera are null before then.
        previewUseCase?.camera?.cameraControl?.enableTorch(false)
    }

    fun enableTorch() {
        previewUseCase?.camera?.cameraControl?.enableTorch(true)
    }

    @SuppressLint("UnsafeOptInUsageError")
    @androidx.camera.core.ExperimentalGetImage
    private fun startCamera(previewView: PreviewView) {
        // Releases any executor and bindings from an earlier start so an old analyzer thread is
        // not left running.
        cameraExecutor?.shutdown()
        cameraProvider?.unbindAll()
        val newCameraExecutor = Executors.newSingleThreadExecutor()
        cameraExecutor = newCameraExecutor
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())

        cameraProviderFuture.addListener({
            bindCamera(
                cameraProviderFuture = cameraProviderFuture,
                cameraPreviewView = previewView,
                executorService = newCameraExecutor
            )
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    @androidx.camera.core.ExperimentalGetImage
    private fun bindCamera(
        cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
        cameraPreviewView: PreviewView,
        executorService: ExecutorService
    ) {
        // get does not block here because the listener runs only once the future has completed.
        cameraProvider = cameraProviderFuture.get()
        val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

        previewUseCase = Preview.Builder()
            .build().apply {
                setSurfaceProvider(cameraPreviewView.surfaceProvider)
            }

        // KEEP_ONLY_LATEST drops frames that arrive while the analyzer is still busy, so only the
        // newest frame is analysed.
        val imageAnalyzer = ImageAnalysis.Builder()
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
            .also { useCase ->
                useCase.setAnalyzer(executorService, BarcodeAnalyzer(barcodeListener))
            }

        // Binding failures are only printed, which leaves the preview blank with no state change.
        try {
            cameraProvider?.apply {
                unbindAll()
                bindToLifecycle(
                    viewLifecycleOwner,
                    cameraSelector,
                    previewUseCase,
                    imageAnalyzer
                )
            }
        } catch (exception: Exception) {
            // If something goes wrong with the camera, print the exception
            exception.printStackTrace()
        }
    }
}
