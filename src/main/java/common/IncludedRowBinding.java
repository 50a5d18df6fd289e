package common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Row of a product list: a title with an optional icon and an arrow. */
public final class IncludedRowBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;
  public final android.widget.TextView title;
  public final android.widget.ImageView headerIcon;
  public final android.widget.ImageView arrow;

  private IncludedRowBinding(View root) {
    rootView = (android.widget.LinearLayout) root;
    title = root.findViewById(R.id.title);
    headerIcon = root.findViewById(R.id.headerIcon);
    arrow = root.findViewById(R.id.arrow);
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static IncludedRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.included_row, parent, false);
    if (attachToParent) parent.addView(root);
    return new IncludedRowBinding(root);
  }

  public static IncludedRowBinding bind(View root) {
    return new IncludedRowBinding(root);
  }
}
