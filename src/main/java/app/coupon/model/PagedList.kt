/*
 * Wraps a list of items together with an integer total count.
 */
package app.coupon.model

data class PagedList<out T : Any>(
    val list: List<T>,
    val totalCount: Int,
)
