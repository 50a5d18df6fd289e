package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** City or operator list with the last purchased ticket. */
public final class FragmentTorviRioBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;
  public final android.widget.LinearLayout lastPurchasedTicketContentHolder;
  public final app.binding.LastPurchasedTicketBinding lastPurchasedTicket;
  public final android.widget.TextView noCitiesLabel;
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
  public final androidx.recyclerview.widget.RecyclerView torviRio;

  private FragmentTorviRioBinding(View root) {
    rootView = (android.widget.LinearLayout) root;
    lastPurchasedTicketContentHolder = root.findViewById(R.id.lastPurchasedTicketContentHolder);
    lastPurchasedTicket = app.binding.LastPurchasedTicketBinding.bind(root.findViewById(R.id.lastPurchasedTicket));
    noCitiesLabel = root.findViewById(R.id.noCitiesLabel);
    swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout);
    torviRio = root.findViewById(R.id.torviRio);
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentTorviRioBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_torvi_rio, parent, false);
    if (attachToParent) parent.addView(root);
    return new FragmentTorviRioBinding(root);
  }

  public static FragmentTorviRioBinding bind(View root) {
    return new FragmentTorviRioBinding(root);
  }
}
