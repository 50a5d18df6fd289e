package com.obrevik.selrora.network

/**
 * Object singleton, so there is no per-failure message or cause.
 */
object RegisterDeviceFailedException : SparklingSdkException()
