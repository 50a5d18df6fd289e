package binding;

import android.view.View;

/** View lookups for the hand-written bindings. */
public final class BindingViews {
  private BindingViews() {}

  /** The view with this id in root's tree (root included), or null when there is none. */
  @SuppressWarnings("unchecked")
  public static <T extends View> T findChildView(View root, int id) {
    return (T) root.findViewById(id);
  }
}
