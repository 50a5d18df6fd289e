/*
 * Wraps one QuasaZo.CouponConfiguration in a class that exposes it read-only as configuration.
 */
package app.coupon3

import com.obrevik.coupon.QuasaZo

class CouponConfigHolder(val configuration: QuasaZo.CouponConfiguration)
