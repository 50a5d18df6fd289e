package com.obrevik.selrora.network

/**
 * Singleton instance, matched with `is` and carrying no cause.
 */
object SelroRaUnknownMethodException : SelroRaException()
