package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Product header of the purchase form. */
public final class TicketHeaderBinding implements ViewBinding {
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;
  public final android.widget.TextView productName;

  private TicketHeaderBinding(View root) {
    rootView = (androidx.constraintlayout.widget.ConstraintLayout) root;
    productName = root.findViewById(R.id.productName);
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  public static TicketHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.teldetec_ticket_header, parent, false);
    if (attachToParent) parent.addView(root);
    return new TicketHeaderBinding(root);
  }

  public static TicketHeaderBinding bind(View root) {
    return new TicketHeaderBinding(root);
  }
}
