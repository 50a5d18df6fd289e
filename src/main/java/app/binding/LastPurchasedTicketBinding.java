package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** The last purchased ticket above the city list. */
public final class LastPurchasedTicketBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;
  public final app.binding.ImageBarrierBinding header;
  public final android.widget.TextView subtitle;
  public final android.widget.TextView description;
  public final android.widget.ImageView infoButton;

  private LastPurchasedTicketBinding(View root) {
    rootView = (android.widget.LinearLayout) root;
    header = app.binding.ImageBarrierBinding.bind(root.findViewById(R.id.header));
    subtitle = root.findViewById(R.id.subtitle);
    description = root.findViewById(R.id.description);
    infoButton = root.findViewById(R.id.infoButton);
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static LastPurchasedTicketBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.teldetec_last_purchased_ticket, parent, false);
    if (attachToParent) parent.addView(root);
    return new LastPurchasedTicketBinding(root);
  }

  public static LastPurchasedTicketBinding bind(View root) {
    return new LastPurchasedTicketBinding(root);
  }
}
