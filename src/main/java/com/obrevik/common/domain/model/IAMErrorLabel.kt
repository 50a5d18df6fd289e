/*
 * Throwable data class pairing an error label with an optional form property.
 */
package com.obrevik.common.domain.model

data class IAMErrorLabel(val label: String, val formProperty: String?) : RuntimeException()
