package com.obrevik.selrora.network

/**
 * Shared object, so throwing it never records a new stack trace.
 */
object SelroRaUnauthorizedException : SelroRaException()
