package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Binding of one inbox row. */
public final class ItemMessageBinding implements ViewBinding {
  private final View rootView;
  public final TextView title;
  public final TextView message;
  public final TextView date;
  public final View messageReadIndicator;

  private ItemMessageBinding(View rootView, TextView title, TextView message, TextView date, View messageReadIndicator) {
    this.rootView = rootView;
    this.title = title;
    this.message = message;
    this.date = date;
    this.messageReadIndicator = messageReadIndicator;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ItemMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_message, parent, false);
    if (attachToParent) parent.addView(root);
    return new ItemMessageBinding(root, (TextView) root.findViewById(R.id.title), (TextView) root.findViewById(R.id.message), (TextView) root.findViewById(R.id.date), (View) root.findViewById(R.id.messageReadIndicator));
  }
}
