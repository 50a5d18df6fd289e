package com.obrevik.selrora

import android.os.Bundle
import androidx.annotation.Keep
import app.navigation3.CardEnrollNavigator
import app.ui.Navigator

/**
 * Route strings passed to the router must match the keys in SelroRaModule.actions, or navigation
 * finds no screen.
 */
@Keep
class RouterDispatcherSelroRaModuleNavigator(private val router: Navigator) : CardEnrollNavigator {
    override fun login(returnToDetails: Boolean) {
        val arguments = Bundle().apply {
            putBoolean("return_to_details", returnToDetails)
        }
        // Login replaces the current screen instead of stacking on it. The flag is read by the
        // login screen to decide where to go next.
        router.replace("/selrora/login", arguments)
    }

    override fun details() {
        router.resetStack("/selrora/details")
    }

    override fun detailsReplace() {
        // Pops back to an existing details entry, unlike details(), which clears the whole stack.
        router.backUntil("/selrora/details")
    }

    override fun downloadHceCard() {
        router.resetStack("/selrora/download_hce_card")
    }

    override fun garlaZo() {
        router.resetStack("/selrora/enroll")
    }
}
