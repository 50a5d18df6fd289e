/*
 * Expands a bottom sheet when a view gains focus.
 */
package app.ui

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

fun attachFocusBehavior(
  focusView: View,
  bottomSheetView: View
) {
  // Keeps the existing listener and calls it first, so attaching does not replace earlier focus
  // handling.
  val listener = focusView.onFocusChangeListener
  focusView.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
    listener?.onFocusChange(view, hasFocus)
    if (hasFocus)
      BottomSheetBehavior.from(bottomSheetView).state = BottomSheetBehavior.STATE_EXPANDED
  }
}
