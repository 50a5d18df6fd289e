/*
 * Converts dp to pixels and gives the screen rectangle, using system display metrics fetched once
 * on first use.
 */
package app.ui

import android.content.res.Resources
import android.graphics.Rect
import android.util.DisplayMetrics

private val displayMetricsLazy by lazy { Resources.getSystem().displayMetrics }

private val displayMetrics: DisplayMetrics
  get() = displayMetricsLazy

fun Int.px(): Int = (this * displayMetrics.density).toInt()

fun getScreenRect(): Rect =
  displayMetrics.let { Rect(0, 0, it.widthPixels, it.heightPixels) }
