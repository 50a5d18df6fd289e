package com.obrevik.selrora.network

/**
 * Open base for the SDK errors, so callers can catch them together.
 */
open class SparklingSdkException : Exception()
