/*
 * A stateless singleton exception, so each throw shares one instance and trace.
 */
package com.obrevik.user

internal object UnauthorizedUserException : RuntimeException()
