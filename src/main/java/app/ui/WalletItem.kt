/*
 * Wallet entries build their own ItemFrameLayout view from a Context.
 */
package app.ui

import android.content.Context

interface WalletItem {
    fun createView(
        context: Context,
    ): ItemFrameLayout
}
