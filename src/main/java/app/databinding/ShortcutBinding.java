package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Binding of the city card dashboard shortcut (layout city_card_shortcut). */
public final class ShortcutBinding implements ViewBinding {
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  public final android.widget.LinearLayout shortcutItemHolder;
  public final android.widget.ImageView icon;
  public final android.widget.TextView title;

  private ShortcutBinding(androidx.constraintlayout.widget.ConstraintLayout rootView) {
    this.rootView = rootView;
    this.shortcutItemHolder = (android.widget.LinearLayout) rootView.findViewById(R.id.shortcut_item_holder);
    this.icon = (android.widget.ImageView) rootView.findViewById(R.id.icon);
    this.title = (android.widget.TextView) rootView.findViewById(R.id.title);
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  public static ShortcutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ShortcutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.city_card_shortcut, parent, false);
    if (attachToParent) parent.addView(root);
    return new ShortcutBinding((androidx.constraintlayout.widget.ConstraintLayout) root);
  }
}
