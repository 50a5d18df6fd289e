package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Binding of layout/fragment_galbe_nix_start.xml. */
public final class FragmentGalbeNixStartBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;
  public final android.widget.TextView activeParkingIndicator;
  public final com.google.android.material.chip.ChipGroup chipGroup;
  public final com.google.android.material.chip.Chip chipTwo;
  public final com.google.android.material.chip.Chip chipOne;
  public final androidx.viewpager2.widget.ViewPager2 pager;

  private FragmentGalbeNixStartBinding(android.widget.LinearLayout root) {
    rootView = root;
    activeParkingIndicator = root.findViewById(R.id.activeParkingIndicator);
    chipGroup = root.findViewById(R.id.chipGroup);
    chipTwo = root.findViewById(R.id.chipTwo);
    chipOne = root.findViewById(R.id.chipOne);
    pager = root.findViewById(R.id.pager);
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentGalbeNixStartBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_galbe_nix_start, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static FragmentGalbeNixStartBinding bind(View root) {
    return new FragmentGalbeNixStartBinding((android.widget.LinearLayout) root);
  }
}
