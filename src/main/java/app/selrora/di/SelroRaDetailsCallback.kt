/*
 * Declares one callback that receives a SelroRaDetailsFragment instance.
 */
package app.selrora.di

import selrora.details.SelroRaDetailsFragment

interface SelroRaDetailsCallback {

    fun onShopDetailsReceived(fragment: SelroRaDetailsFragment)
}
