package com.obrevik.selrora.network

/**
 * Shared singleton. Match it with `is`, not with a new instance.
 */
object SelroRaBruteForceLimitReachedException : SelroRaException()
