package com.obrevik.selrora.network

/**
 * Singleton instance, so it carries no details about the specific token.
 */
object SelroRaInvalidTokenException : SelroRaException()
