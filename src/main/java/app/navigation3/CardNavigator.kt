/*
 * Declares card navigation, including a web view opened with a URL, title and type, and cards
 * passed as Parcelable.
 */
package app.navigation3

import android.os.Parcelable

interface CardNavigator {
    fun cardDetails(card: Parcelable)
    fun cardDetailsReplace(card: Parcelable)
    fun requestForm()
    fun requestDescription()
    fun wifiAccess()
    fun parkingWebView(url: String,title: String,type: String)
    fun requestCompleted()
}
