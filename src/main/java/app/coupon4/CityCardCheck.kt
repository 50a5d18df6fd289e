/*
 * Holds a single ApprovalStatus as an immutable value.
 */
package app.coupon4

import app.coupon.model.ApprovalStatus

data class CityCardCheck(val status: ApprovalStatus)
