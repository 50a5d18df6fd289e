package com.obrevik.selrora.network

/**
 * Singleton error. Its stack trace is fixed at its first creation.
 */
object SelroRaInvalidApiKeyException : SelroRaException()
