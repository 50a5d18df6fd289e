/*
 * Makes a view's outline round only at the top. The rectangle reaches one radius below the view,
 * so the bottom corners fall outside it.
 */
package app.ui

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class RoundedOutlineProvider(private val cornerRadius: Float): ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        with(view) {
            outline.setRoundRect(0, 0, width, height + cornerRadius.toInt(), cornerRadius)
        }
    }
}
