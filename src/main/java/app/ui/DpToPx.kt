package app.ui

import android.content.res.Resources
import kotlin.math.roundToInt

/** Density-independent pixels to screen pixels. */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).roundToInt()
