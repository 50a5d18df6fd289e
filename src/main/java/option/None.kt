/*
 * Singleton empty Option; covariance lets it stand for any Option type.
 */
package option

object None : Option<Nothing>() {
    override fun toString() = "Option.None"
}
