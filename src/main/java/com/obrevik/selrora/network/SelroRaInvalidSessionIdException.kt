package com.obrevik.selrora.network

/**
 * Shared object. Identity checks are enough to recognise this failure.
 */
object SelroRaInvalidSessionIdException : SelroRaException()
