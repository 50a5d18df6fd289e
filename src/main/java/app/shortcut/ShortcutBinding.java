package app.shortcut;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Binding of a dashboard shortcut banner: an icon, a title and a button. */
public final class ShortcutBinding implements ViewBinding {
  private final View rootView;
  public final ImageView icon;
  public final TextView title;
  public final Button button;

  private ShortcutBinding(View root) {
    rootView = root;
    icon = root.findViewById(R.id.icon);
    title = root.findViewById(R.id.title);
    button = root.findViewById(R.id.button);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ShortcutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shortcut_banner, parent, false);
    if (attachToParent) parent.addView(root);
    return new ShortcutBinding(root);
  }
}
