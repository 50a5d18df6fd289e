package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Binding of the billing shortcut tile on the dashboard: icon, label and its button. */
public final class ShortcutBinding implements ViewBinding {
  private final View rootView;
  public final ImageView icon;
  public final TextView label;
  public final Button button;

  private ShortcutBinding(View v) {
    this.rootView = v;
    this.icon = v.findViewById(R.id.shortcutIcon);
    this.label = v.findViewById(R.id.shortcutLabel);
    this.button = v.findViewById(R.id.shortcutButton);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ShortcutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.billing_shortcut, parent, false);
    if (attachToParent) parent.addView(root);
    return new ShortcutBinding(root);
  }
}
