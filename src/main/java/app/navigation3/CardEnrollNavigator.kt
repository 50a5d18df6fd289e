/*
 * Declares card-enrollment steps; login takes a replace flag instead of having a separate replace
 * method.
 */
package app.navigation3

interface CardEnrollNavigator {
    fun details()
    fun detailsReplace()
    fun garlaZo()
    fun login(replace: Boolean)
    fun downloadHceCard()
}
