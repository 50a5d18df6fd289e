package com.obrevik.selrora.network

/**
 * One instance for every session failure, with no message attached.
 */
object SelroRaSessionFailureException : SelroRaException()
