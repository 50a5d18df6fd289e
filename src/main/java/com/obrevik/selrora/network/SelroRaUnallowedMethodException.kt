package com.obrevik.selrora.network

/**
 * Singleton error, recognised by type rather than by content.
 */
object SelroRaUnallowedMethodException : SelroRaException()
