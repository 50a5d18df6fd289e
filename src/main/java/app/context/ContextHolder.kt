/*
 * Wraps an Android Context in a holder that exposes it unchanged.
 */
package app.context

import android.content.Context

class ContextHolder(
    val context: Context
)
