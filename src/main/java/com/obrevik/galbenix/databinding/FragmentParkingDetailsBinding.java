package com.obrevik.galbenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import app.binding2.DetailsBinding;
import com.google.android.gms.maps.MapView;
import com.obrevik.budapest13.R;

/** Binding of layout/fragment_parking_details.xml: the zone map with the details sheet below it. */
public final class FragmentParkingDetailsBinding implements ViewBinding {
  private final CoordinatorLayout rootView;
  public final CoordinatorLayout frame;
  public final MapView mapView;
  public final ConstraintLayout footer;
  public final DetailsBinding detailsBinding;

  private FragmentParkingDetailsBinding(CoordinatorLayout root) {
    rootView = root;
    frame = root;
    mapView = root.findViewById(R.id.parkingMapView);
    footer = root.findViewById(R.id.parkingDetailsFooter);
    detailsBinding = DetailsBinding.bind(root.findViewById(R.id.parkingDetailsSheet));
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FragmentParkingDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_parking_details, parent, false);
    if (attachToParent) parent.addView(root);
    return new FragmentParkingDetailsBinding((CoordinatorLayout) root);
  }
}
