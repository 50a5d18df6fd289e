package com.obrevik.selrora.network

/**
 * Singleton, so it cannot carry a maintenance message or duration.
 */
object SelroRaMaintenanceException : SelroRaException()
