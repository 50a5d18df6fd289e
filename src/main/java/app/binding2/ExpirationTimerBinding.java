package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Binding of layout/parking_expiration_timer.xml. */
public final class ExpirationTimerBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;
  public final android.widget.TextView expirationTime;

  private ExpirationTimerBinding(android.widget.LinearLayout root) {
    rootView = root;
    expirationTime = root.findViewById(R.id.expirationTime);
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static ExpirationTimerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.parking_expiration_timer, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static ExpirationTimerBinding bind(View root) {
    return new ExpirationTimerBinding((android.widget.LinearLayout) root);
  }
}
