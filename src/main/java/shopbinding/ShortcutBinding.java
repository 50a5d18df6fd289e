package shopbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Binding of the card enrolment shortcut tile on the dashboard: the tile, its icon and label. */
public final class ShortcutBinding implements ViewBinding {
  private final View rootView;
  public final View shortcutItemHolder;
  public final ImageView icon;
  public final TextView label;

  private ShortcutBinding(View v) {
    this.rootView = v;
    this.shortcutItemHolder = v.findViewById(R.id.selroraShortcutHolder);
    this.icon = v.findViewById(R.id.selroraShortcutIcon);
    this.label = v.findViewById(R.id.selroraShortcutLabel);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ShortcutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.selrora_shortcut, parent, false);
    if (attachToParent) parent.addView(root);
    return new ShortcutBinding(root);
  }
}
