/*
 * Renders a drawable resource into a new ARGB_8888 bitmap sized to the drawable's intrinsic width
 * and height, optionally tinted with a colour resource.
 */
package app.ui

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat

fun vectorToBitmap(resources: Resources, @DrawableRes id: Int, @ColorRes color: Int? = null): Bitmap {
  // The !! throws if the id resolves to no drawable.
  val drawable = ResourcesCompat.getDrawable(resources, id, null)!!
  val bitmap = Bitmap.createBitmap(
    drawable.intrinsicWidth,
    drawable.intrinsicHeight,
    Bitmap.Config.ARGB_8888
  )
  val canvas = Canvas(bitmap)
  drawable.setBounds(0, 0, canvas.width, canvas.height)
  color?.let {
    // Mutating the wrapped drawable keeps the tint from changing the state it shares with other
    // users of the same resource; without a colour the original drawable is drawn untouched.
    val wrapped = DrawableCompat.wrap(drawable).mutate()
    DrawableCompat.setTint(wrapped, ResourcesCompat.getColor(resources, it, null))
    wrapped.draw(canvas)
  } ?: drawable.draw(canvas)
  return bitmap
}
