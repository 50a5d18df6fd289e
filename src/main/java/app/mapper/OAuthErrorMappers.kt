/*
 * Copies an OAuth error DTO's label and description into the shared error type.
 */
package app.mapper

import com.obrevik.common.OAuthError
import com.obrevik.user.network.dto.OAuthErrorDto

fun OAuthErrorDto.toOAuthError(): OAuthError {
    return OAuthError(label = label, description = description)
}
