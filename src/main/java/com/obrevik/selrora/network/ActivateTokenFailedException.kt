package com.obrevik.selrora.network

/**
 * Singleton instance, so test for it with `is` or identity.
 */
object ActivateTokenFailedException : SparklingSdkException()
