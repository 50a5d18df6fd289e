package app.ui

import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationCallback
import java.lang.ref.WeakReference

/**
 * A [LocationCallback] wrapper that holds a weak reference to the original callback
 * to prevent memory leaks.
 *
 * @param locationCallback The original location callback to be weakly referenced.
 */
internal class WeakLocationCallback(
    locationCallback: LocationCallback
) : LocationCallback() {

    /**
     * Weak reference to the underlying callback.
     */
    private val callbackRef = WeakReference(locationCallback)

    /**
     * Forwards location updates to the original callback if it is still referenced.
     *
     * @param result The received location result.
     */
    override fun onLocationResult(result: LocationResult) {
        // The parent handler runs even after the wrapped callback has been collected.
        super.onLocationResult(result)
        // Held weakly so the caller is not kept alive by the location client; once collected,
        // updates are dropped.
        callbackRef.get()?.onLocationResult(result)
    }
}
