package app.http2

import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Header
import okio.BufferedSource
import java.io.IOException

/**
 * HTTP stream event listener.
 */
interface StreamListener {
    /**
     * Request headers received.
     *
     * @param streamId stream identifier.
     * @param requestHeaders request headers.
     */
    fun onRequestHeaders(streamId: Int, requestHeaders: List<Header>): Boolean

    /**
     * Response headers received.
     *
     * @param streamId stream identifier.
     * @param responseHeaders response headers.
     * @param last last flag of the frame.
     */
    fun onResponseHeaders(streamId: Int, responseHeaders: List<Header>, last: Boolean): Boolean

    /**
     * Data frame received.
     *
     * @param streamId stream identifier.
     * @param source data source.
     * @param byteCount number of bytes available in [source].
     * @param last last flag of the frame.
     *
     * @throws IOException
     */
    @Throws(IOException::class)
    fun onData(streamId: Int, source: BufferedSource, byteCount: Int, last: Boolean): Boolean

    /**
     * Stream error.
     *
     * @param streamId stream identifier.
     * @param errorCode stream error code.
     */
    fun onRstStream(streamId: Int, errorCode: ErrorCode)

    /**
     * NO_OP is a single shared instance, so callers can compare against it by identity.
     */
    companion object {
        /**
         * HTTP Stream Event Listener Stub.
         *
         * @see StreamListener
         */
        @JvmField
        val NO_OP: StreamListener = NoOpStreamListener()

        // Accepts every event and keeps no state, so one shared instance can serve all
        // connections.
        private class NoOpStreamListener : StreamListener {
            // Accepts every header block unconditionally; returning true here never vetoes a
            // stream.
            override fun onRequestHeaders(streamId: Int, requestHeaders: List<Header>): Boolean = true

            override fun onResponseHeaders(streamId: Int, responseHeaders: List<Header>, last: Boolean): Boolean = true

            override fun onData(streamId: Int, source: BufferedSource, byteCount: Int, last: Boolean): Boolean {
                // Passes byteCount to the source's g call before reporting success, so data is not
                // left pending for this stream even though nobody listens.
                source.skip(byteCount.toLong())
                return true
            }

            override fun onRstStream(streamId: Int, errorCode: ErrorCode) {}
        }
    }
}
