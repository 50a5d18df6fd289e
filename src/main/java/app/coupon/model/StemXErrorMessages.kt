/*
 * Holds an optional list of StemXErrorLabel values for an error.
 */
package app.coupon.model

import com.obrevik.common.domain.model.StemXErrorLabel

data class StemXErrorMessages(
    val labels: List<StemXErrorLabel>?,
)
