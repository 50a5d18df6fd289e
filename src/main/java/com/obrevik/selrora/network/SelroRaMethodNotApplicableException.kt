package com.obrevik.selrora.network

/**
 * Shared instance. Its stack trace reflects only its first creation.
 */
object SelroRaMethodNotApplicableException : SelroRaException()
