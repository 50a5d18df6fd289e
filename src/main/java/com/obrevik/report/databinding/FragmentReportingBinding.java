package com.obrevik.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import com.google.android.gms.maps.MapView;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obrevik.budapest13.R;

/** View binding for fragment_reporting: category, description, location with a map preview, and up to three photos. */
public final class FragmentReportingBinding implements ViewBinding {
  private final NestedScrollView rootView;
  public final TextInputLayout categoryWrapper;
  public final MaterialAutoCompleteTextView category;
  public final TextInputLayout descriptionWrapper;
  public final TextInputEditText description;
  public final TextInputLayout locationWrapper;
  public final TextInputEditText location;
  public final Button currentLocation;
  public final FrameLayout mapWrapper;
  public final MapView mapView;
  public final ImageView uploadedPhoto1;
  public final ImageView uploadedPhoto2;
  public final ImageView uploadedPhoto3;
  public final Button uploadPhoto;
  public final Button submitReport;

  private FragmentReportingBinding(View root) {
    rootView = (NestedScrollView) root;
    categoryWrapper = FragmentReportingFinishBinding.find(root, R.id.reportCategoryWrapper);
    category = FragmentReportingFinishBinding.find(root, R.id.reportCategory);
    descriptionWrapper = FragmentReportingFinishBinding.find(root, R.id.reportDescriptionWrapper);
    description = FragmentReportingFinishBinding.find(root, R.id.reportDescriptionInput);
    locationWrapper = FragmentReportingFinishBinding.find(root, R.id.reportLocationWrapper);
    location = FragmentReportingFinishBinding.find(root, R.id.reportLocation);
    currentLocation = FragmentReportingFinishBinding.find(root, R.id.reportCurrentLocation);
    mapWrapper = FragmentReportingFinishBinding.find(root, R.id.reportMapWrapper);
    mapView = FragmentReportingFinishBinding.find(root, R.id.reportMapView);
    uploadedPhoto1 = FragmentReportingFinishBinding.find(root, R.id.uploadedPhoto1);
    uploadedPhoto2 = FragmentReportingFinishBinding.find(root, R.id.uploadedPhoto2);
    uploadedPhoto3 = FragmentReportingFinishBinding.find(root, R.id.uploadedPhoto3);
    uploadPhoto = FragmentReportingFinishBinding.find(root, R.id.uploadPhoto);
    submitReport = FragmentReportingFinishBinding.find(root, R.id.submitReport);
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_reporting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FragmentReportingBinding(root);
  }
}
