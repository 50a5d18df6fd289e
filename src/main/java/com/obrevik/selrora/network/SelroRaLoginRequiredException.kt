package com.obrevik.selrora.network

/**
 * One shared object. Compare it with `is` or `==`.
 */
object SelroRaLoginRequiredException : SelroRaException()
