/*
 * Resolves the action bar height from the current theme and the status bar height from the
 * platform dimension resource, both in pixels, returning 0 when either cannot be found.
 */
package app.ui

import android.app.Activity
import android.util.TypedValue

fun getActionBarHeight(activity: Activity): Int {
  val tv = TypedValue()
  return if (activity.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true))
    TypedValue.complexToDimensionPixelSize(
      tv.data,
      activity.resources.displayMetrics
    ) else 0
}

fun getStatusBarHeight(activity: Activity): Int {
  val resourceId: Int = activity.resources
    .getIdentifier("status_bar_height", "dimen", "android")
  return if (resourceId > 0) activity.resources.getDimensionPixelSize(resourceId) else 0
}
