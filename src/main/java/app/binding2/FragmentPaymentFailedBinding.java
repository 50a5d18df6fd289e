package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Binding of layout/fragment_payment_failed.xml. */
public final class FragmentPaymentFailedBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;
  public final app.binding2.ExpirationTimerBinding expirationTimer;
  public final android.widget.TextView phoneLabel;
  public final android.widget.TextView firstLabel;
  public final android.widget.TextView bioLabel;
  public final android.widget.TextView emailLabel;
  public final android.widget.TextView nameLabel;
  public final android.widget.Button retryButton;

  private FragmentPaymentFailedBinding(android.widget.LinearLayout root) {
    rootView = root;
    expirationTimer = app.binding2.ExpirationTimerBinding.bind(root.findViewById(R.id.failedExpirationTimer));
    phoneLabel = root.findViewById(R.id.failedMessage);
    firstLabel = root.findViewById(R.id.failedPlate);
    bioLabel = root.findViewById(R.id.failedZone);
    emailLabel = root.findViewById(R.id.failedParkingIdLabel);
    nameLabel = root.findViewById(R.id.failedParkingId);
    retryButton = root.findViewById(R.id.failedRetryButton);
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentPaymentFailedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_payment_failed, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static FragmentPaymentFailedBinding bind(View root) {
    return new FragmentPaymentFailedBinding((android.widget.LinearLayout) root);
  }
}
