package com.obrevik.selrora.network

/**
 * Single shared instance. Its stack trace comes from first access.
 */
object NfcNotFoundException : SparklingSdkException()
