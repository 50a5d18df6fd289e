/*
 * Holds typed references to the views of the chip-and-pager layout, so callers need no lookups of
 * their own. inflate creates the layout from LayoutIds.chip_pager_layout and passes it to bind.
 * bind finds the seven required children by ID and stops at the first one that is absent;
 * otherwise it builds the binding with the root cast to ConstraintLayout. Every reference is final
 * and is set once in the private constructor.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import parking.res.Ids;
import app.resources.LayoutIds;

public final class ChipPagerBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Chip chipOne;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final HorizontalScrollView chipScroll;

  @NonNull
  public final Chip chipTwo;

  @NonNull
  public final View divider;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TextView text1;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument arrives null.
   */
  private ChipPagerBinding(@NonNull ConstraintLayout root, @NonNull TextView text1,
      @NonNull Chip chipOne, @NonNull HorizontalScrollView chipScroll, @NonNull Chip chipTwo,
      @NonNull ChipGroup chipGroup, @NonNull View divider, @NonNull ViewPager2 pager) {
    this.root = root;
    this.text1 = text1;
    this.chipOne = chipOne;
    this.chipScroll = chipScroll;
    this.chipTwo = chipTwo;
    this.chipGroup = chipGroup;
    this.divider = divider;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChipPagerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater uses parent only to build layout params. Attaching,
    // when it is asked for, happens in the explicit addView below.
    View root = inflater.inflate(LayoutIds.chip_pager_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs whether or not the view was attached, so a layout that lacks a child fails here and
    // names the ID.
    return bind(root);
  }

  @NonNull
  public static ChipPagerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // A break out of this labeled block leaves id holding the lookup that failed. A full pass
    // returns from inside the block and never reaches the throw.
    missingId: {
      // The field text1 is filled from Ids.chipPagerText. Field names do not follow the IDs, so
      // match them by lookup order, not by name.
      id = Ids.chipPagerText;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = Ids.chipOne;
      Chip chipOne = ViewBindings.findChildViewById(rootView, id);
      if (chipOne == null) {
        break missingId;
      }

      id = Ids.chipScroll;
      HorizontalScrollView chipScroll = ViewBindings.findChildViewById(rootView, id);
      if (chipScroll == null) {
        break missingId;
      }

      id = Ids.chipTwo;
      Chip chipTwo = ViewBindings.findChildViewById(rootView, id);
      if (chipTwo == null) {
        break missingId;
      }

      id = Ids.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = Ids.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = Ids.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The cast is checked only here. A root that is not a ConstraintLayout raises
      // ClassCastException even when every child was found.
      return new ChipPagerBinding((ConstraintLayout) rootView, text1, chipOne, chipScroll, chipTwo,
          chipGroup, divider, pager);
    }
    // Example: if chipScroll is absent, the break fires with id equal to Ids.chipScroll, and
    // getResourceName turns it into a package:type/entry string for the message. Java keeps labels
    // in a separate namespace, so this String can reuse the label's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
