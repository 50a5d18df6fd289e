package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Panel above the product types: the chosen city, tap to choose another. */
public final class ToolbarPanelBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;
  public final android.widget.ImageView icon;
  public final android.widget.TextView title;

  private ToolbarPanelBinding(View root) {
    rootView = (android.widget.LinearLayout) root;
    icon = root.findViewById(R.id.icon);
    title = root.findViewById(R.id.title);
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static ToolbarPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.teldetec_toolbar_panel, parent, false);
    if (attachToParent) parent.addView(root);
    return new ToolbarPanelBinding(root);
  }

  public static ToolbarPanelBinding bind(View root) {
    return new ToolbarPanelBinding(root);
  }
}
