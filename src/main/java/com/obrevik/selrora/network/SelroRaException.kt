package com.obrevik.selrora.network

/**
 * Open base for all server errors, caught as one family.
 */
open class SelroRaException : Exception()
