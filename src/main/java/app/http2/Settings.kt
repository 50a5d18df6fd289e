package app.http2

/**
 * HTTP/2 Settings.
 */
class Settings {
    private var presentFlags = 0
    private val values: IntArray

    /**
     * Unset settings.
     */
    init {
        values = IntArray(COUNT)
    }

    /**
     * Set anotherSettings.
     *
     * @param other another HTTP Settings.
     */
    fun merge(other: Settings) {
        for (i in 0 until COUNT) {
            // Only ids present in other overwrite this one; absent ids keep their current value
            // rather than being reset to zero.
            if (!other.isSet(i)) continue
            set(i, other.get(i))
        }
    }

    /**
     * Set HTTP/2 settings.
     *
     * @param id setting identifier.
     * @param value setting value.
     *
     * @return this HTTP Settings.
     */
    operator fun set(id: Int, value: Int): Settings {
        // Ids outside 0 until COUNT are dropped silently and the call still returns this, so
        // unknown setting ids never throw.
        if (id >= 0 && id < values.size) {
            // Each id owns one bit of presentFlags, so an id is marked set even when its value is
            // zero; for example set(4, 0) then isSet(4) is true.
            presentFlags = presentFlags or (1 shl id)
            values[id] = value
        }
        return this
    }

    /**
     * HTTP/2 Settings value by associated id.
     *
     * @param id setting identifier.
     *
     * @return setting value.
     */
    operator fun get(id: Int): Int {
        // Returns zero for an id that was never set and throws for an id outside the array, so
        // check isSet first when zero is meaningful.
        return values[id]
    }

    /**
     * Table size of header compression.
     *
     * @return HTTP/2 Header Compression table size.
     */
    val headerTableSize: Int
        get() {
            // -1 reports that no table size was received, which differs from a zero size.
            return if (presentFlags and (1 shl HEADER_TABLE_SIZE) != 0) values[HEADER_TABLE_SIZE] else -1
        }

    /**
     * Initial stream window size.
     *
     * @return DATA stream window size.
     */
    val initialWindowSize: Int
        get() {
            // Without an explicit value the stream window falls back to 65535 bytes.
            return if (presentFlags and (1 shl INITIAL_WINDOW_SIZE) != 0) values[INITIAL_WINDOW_SIZE] else DEFAULT_INITIAL_WINDOW_SIZE
        }

    /**
     * Maximum number of concurrently running HTTP/2 streams.
     *
     * @return maximum number of streams.
     */
    val maxConcurrentStreams: Int
        get() {
            // An absent limit means unlimited concurrent streams, expressed as Int.MAX_VALUE.
            return if (presentFlags and (1 shl MAX_CONCURRENT_STREAMS) != 0) values[MAX_CONCURRENT_STREAMS] else Int.MAX_VALUE
        }

    /**
     * @param defaultValue default value.
     *
     * @return maximum size of HTTP frames.
     */
    fun getMaxFrameSize(defaultValue: Int): Int {
        return if (presentFlags and (1 shl MAX_FRAME_SIZE) != 0) values[MAX_FRAME_SIZE] else defaultValue
    }

    /**
     * Returns whether the setting is present in this setting list.
     *
     * @param id setting identifier.
     *
     * @return whether this setting is present in this settings list.
     */
    fun isSet(id: Int): Boolean {
        // Does no range check, so an id above 31 wraps the shift and may report another id's bit.
        return presentFlags and (1 shl id) != 0
    }

    /**
     * Number of settings that are set.
     */
    fun size(): Int {
        // Counts the set bits of presentFlags, so setting the same id twice still counts once.
        return Integer.bitCount(presentFlags)
    }

    companion object {
        // HTTP/2 Setting Identifiers
        /**
         * HEADER_TABLE_SIZE setting identifier.
         */
        const val HEADER_TABLE_SIZE: Int = 1

        /**
         * INITIAL_WINDOW_SIZE setting identifier.
         */
        const val INITIAL_WINDOW_SIZE: Int = 7

        /**
         * MAX_FRAME_SIZE setting identifier.
         */
        const val MAX_FRAME_SIZE: Int = 5

        /**
         * MAX_CONCURRENT_STREAMS setting identifier.
         */
        const val MAX_CONCURRENT_STREAMS: Int = 4
        private const val COUNT = 10

        /**
         * Initial DATA stream window size.
         */
        private const val DEFAULT_INITIAL_WINDOW_SIZE = 65535
    }
}
