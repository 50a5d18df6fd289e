package app.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Binding of the item_coupon_place layout. */
public final class ItemCouponPlaceBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final LinearLayout acceptancePointContainer;
  public final TextView acceptancePointName;
  public final TextView acceptancePointAddress;

  private ItemCouponPlaceBinding(LinearLayout root) {
    rootView = root;
    acceptancePointContainer = root.findViewById(R.id.acceptancePointContainer);
    acceptancePointName = root.findViewById(R.id.acceptancePointName);
    acceptancePointAddress = root.findViewById(R.id.acceptancePointAddress);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemCouponPlaceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_coupon_place, parent, false);
    if (attachToParent) parent.addView(root);
    return new ItemCouponPlaceBinding((LinearLayout) root);
  }
}
