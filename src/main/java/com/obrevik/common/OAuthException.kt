/*
 * Unchecked exception carrying an OAuthError, with no message of its own.
 */
package com.obrevik.common

import androidx.annotation.Keep

@Keep
class OAuthException(val oAuthError: OAuthError) : RuntimeException()
