/*
 * Creates a new ShortcutView on each call, and every view shares the one injected
 * BillingListLauncher.
 */
package citycard.api

import android.content.Context
import app.billing9.BillingListLauncher

internal class ShortcutViewFactory(private val presenter: BillingListLauncher) {

    fun createView(context: Context): ShortcutView {
        return ShortcutView(context, presenter)
    }
}
