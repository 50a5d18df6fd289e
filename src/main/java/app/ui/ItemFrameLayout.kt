package app.ui

import android.content.Context
import android.widget.FrameLayout

/**
 * Abstract base class for wallet item layouts.
 * Each subclass should implement how a [WalletItem] is rendered within the wallet UI.
 *
 * @param context [Context] used to inflate and bind views.
 */
abstract class ItemFrameLayout(context: Context) : FrameLayout(context)
