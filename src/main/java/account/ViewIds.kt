package account

import com.obrevik.budapest13.R

/** View ids that the user screens look up. */
object ViewIds {
    @JvmField val toolbar = R.id.toolbar
    @JvmField val webView = R.id.webView
    @JvmField val primaryButton = R.id.primaryButton
    @JvmField val secondaryButton = R.id.secondaryButton
    @JvmField val actionButton = R.id.actionButton
}
