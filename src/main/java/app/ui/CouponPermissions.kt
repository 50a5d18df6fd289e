/*
 * Checks that a user holds every permission a menu URL needs. A URL with no entry in the table
 * needs none, so it always passes.
 */
package app.ui

fun hasPermission(menuNavigationUrl: String, permissions: List<String>) =
  permissions.containsAll(
    permissionsByMenuUrl[menuNavigationUrl] ?: emptyList()
  )

private val permissionsByMenuUrl = mapOf(
  "/couponvalidator/list" to
    listOf(
      "smartcity.public.admin.mobile.coupon.handlegetusablecouponsbyvalidator",
      "smartcity.public.admin.mobile.coupon.handlecouponusebyvalidator",
      "smartcity.public.admin.mobile.coupon.handlegetusedcouponstatisticsbyvalidator"
    )
)
