/*
 * Throwable error label whose form property defaults to null.
 */
package com.obrevik.common.domain.model

data class StemXErrorLabel(val label: String, val formProperty: String? = null) : RuntimeException()
