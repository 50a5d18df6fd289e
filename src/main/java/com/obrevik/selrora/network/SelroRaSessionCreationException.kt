package com.obrevik.selrora.network

/**
 * Object singleton. Catch it by type, because it carries no message.
 */
object SelroRaSessionCreationException : SelroRaException()
