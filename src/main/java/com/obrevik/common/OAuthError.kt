/*
 * Holds an OAuth error label with an optional description.
 */
package com.obrevik.common

import androidx.annotation.Keep

@Keep
data class OAuthError(val label: String, val description: String?)
