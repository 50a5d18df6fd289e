package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Binding of layout/fragment_zone_list.xml. */
public final class FragmentZoneListBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;
  public final com.google.android.material.textfield.TextInputLayout cityWrapper;
  public final android.widget.AutoCompleteTextView searchInput;
  public final android.widget.ProgressBar zoneListProgressBar;
  public final android.widget.TextView noZonesLabel;
  public final androidx.recyclerview.widget.RecyclerView zoneListHolder;

  private FragmentZoneListBinding(android.widget.LinearLayout root) {
    rootView = root;
    cityWrapper = root.findViewById(R.id.cityWrapper);
    searchInput = root.findViewById(R.id.searchInput);
    zoneListProgressBar = root.findViewById(R.id.zoneListProgressBar);
    noZonesLabel = root.findViewById(R.id.noZonesLabel);
    zoneListHolder = root.findViewById(R.id.zoneListHolder);
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentZoneListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_zone_list, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static FragmentZoneListBinding bind(View root) {
    return new FragmentZoneListBinding((android.widget.LinearLayout) root);
  }
}
