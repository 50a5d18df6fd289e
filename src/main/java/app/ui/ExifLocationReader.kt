/*
 * Reads the GPS position from an image stream's EXIF data as a latitude-longitude pair. Returns
 * null when there is no position or reading fails with an IOException.
 */
package app.ui

import androidx.exifinterface.media.ExifInterface
import java.io.IOException
import java.io.InputStream

object ExifLocationReader {
    private fun readLatLng(exif: ExifInterface) =
        exif.latLong?.let { latLng -> latLng[0] to latLng[1] }

    fun readLatLng(imageStream: InputStream) =
        try {
            readLatLng(ExifInterface(imageStream))
        } catch (e: IOException) {
            null
        }
}
