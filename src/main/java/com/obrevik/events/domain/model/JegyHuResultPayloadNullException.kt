/*
 * Declares one internal exception object, shared as a single, message-less instance.
 */
package com.obrevik.events.domain.model

internal object JegyHuResultPayloadNullException : Exception()
