package app.ui

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat

/** Draws a drawable resource at its own size into a new bitmap, e.g. for a map marker icon. */
fun drawableToBitmap(resources: Resources, @DrawableRes id: Int): Bitmap {
    val drawable = ResourcesCompat.getDrawable(resources, id, null)!!
    val bitmap = Bitmap.createBitmap(
        drawable.intrinsicWidth.coerceAtLeast(1), drawable.intrinsicHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
    return bitmap
}
