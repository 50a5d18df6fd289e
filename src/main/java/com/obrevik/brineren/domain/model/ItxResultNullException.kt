/*
 * A singleton exception with no message or cause, so every throw reuses one instance.
 */
package com.obrevik.brineren.domain.model

object ItxResultNullException : Exception()
