/*
 * Gives typed access to the views of the chip pager layout, whose root is a ConstraintLayout
 * holding two Chip views, a ChipGroup and a ViewPager2. inflate builds the layout and hands it to
 * bind. bind looks up each child by id and either returns a binding holding all four or throws a
 * NullPointerException naming the first id it failed to find. getRoot returns the root view given
 * to bind.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class ChipPagerBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Chip firstChip;

  @NonNull
  public final Chip secondChip;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final ViewPager2 pager;

  private ChipPagerBinding(@NonNull ConstraintLayout rootView, @NonNull Chip firstChip,
      @NonNull Chip secondChip, @NonNull ChipGroup chipGroup, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.firstChip = firstChip;
    this.secondChip = secondChip;
    this.chipGroup = chipGroup;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, but attaching is done separately below; if
    // attachToParent is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(LayoutIds.chipPagerScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipPagerBinding bind(@NonNull View rootView) {
    // Any lookup that finds no view breaks out to report the missing id.
    int id;
    missingId: {
      id = ViewIds.firstChip;
      Chip firstChip = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstChip == null) {
        break missingId;
      }

      id = ViewIds.secondChip;
      Chip secondChip = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondChip == null) {
        break missingId;
      }

      id = ViewIds.chipGroup;
      ChipGroup chipGroup = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = ViewIds.pager;
      ViewPager2 pager = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, and any other root type throws
      // a ClassCastException here.
      return new ChipPagerBinding((ConstraintLayout) rootView, firstChip, secondChip, chipGroup,
          pager);
    }
    // Only a break reaches this line, so id still holds the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
