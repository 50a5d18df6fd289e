/*
 * Immutable holder of four strings, with data-class equality and copy.
 */
package app.billing2

data class Secret (val animationType: String,
                   val validFrom: String,
                   val validTo: String,
                   val image: String)
