/*
 * Serializable line and column pair; the shared (-1, -1) instance marks an unknown position.
 */
package scope.lookup

import java.io.Serializable

public data class Position(val line: Int, val column: Int) : Serializable {
    public companion object {
        private val NO_POSITION = Position(-1, -1)

        public val noPosition: Position
            get() = NO_POSITION
    }
}
