package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Countdown to the start of a ticket's validity. */
public final class ValidityStartTimerBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;
  public final android.widget.TextView validityStartTimerValue;

  private ValidityStartTimerBinding(View root) {
    rootView = (android.widget.LinearLayout) root;
    validityStartTimerValue = root.findViewById(R.id.validityStartTimerValue);
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static ValidityStartTimerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.teldetec_validity_start_timer, parent, false);
    if (attachToParent) parent.addView(root);
    return new ValidityStartTimerBinding(root);
  }

  public static ValidityStartTimerBinding bind(View root) {
    return new ValidityStartTimerBinding(root);
  }
}
