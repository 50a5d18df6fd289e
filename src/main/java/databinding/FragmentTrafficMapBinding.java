package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.google.android.gms.maps.MapView;
import traffic.R;

/** Binding of the traffic screen: one map view. */
public final class FragmentTrafficMapBinding implements ViewBinding {
  private final View rootView;
  public final MapView mapView;

  private FragmentTrafficMapBinding(View root) {
    rootView = root;
    mapView = root.findViewById(R.id.mapView);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentTrafficMapBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_traffic_map, parent, false);
    if (attachToParent) parent.addView(root);
    return new FragmentTrafficMapBinding(root);
  }
}
