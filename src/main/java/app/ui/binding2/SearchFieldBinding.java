/*
 * Holds typed references to the views of the search field layout: an auto-complete field inside a
 * text input layout, an image, a chip group and two text views. Either inflate overload builds
 * LayoutIds.searchField and passes the root to bind. bind looks up each child by id, in order. It
 * then returns the binding or throws a NullPointerException naming the first missing id. The root
 * must be a NestedScrollView, because bind casts it.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class SearchFieldBinding implements ViewBinding {
  /**
   * The view given to bind, cast to NestedScrollView and returned by getRoot.
   */
  private final NestedScrollView rootView;

  public final MaterialAutoCompleteTextView autoCompleteField;

  public final TextInputLayout inputLayout;

  /**
   * Filled from the view with id searchArrowIcon; the constructor stores its arrowIcon parameter
   * here.
   */
  public final ImageView clearCategoryFilter;

  /**
   * Filled from the view with id searchChipGroup, passed to the constructor as chipGroup.
   */
  public final ChipGroup statusListChipGroup;

  public final TextView labelView;

  public final TextView hintView;

  /**
   * Private; bind is the only caller, and each view it passes has passed a null check. Argument
   * order must match this parameter list.
   */
  private SearchFieldBinding(@NonNull final NestedScrollView rootView,
      @NonNull final MaterialAutoCompleteTextView autoCompleteField,
      @NonNull final TextInputLayout inputLayout, @NonNull final ImageView arrowIcon,
      @NonNull final ChipGroup chipGroup, @NonNull final TextView labelView,
      @NonNull final TextView hintView) {
    this.rootView = rootView;
    this.autoCompleteField = autoCompleteField;
    this.inputLayout = inputLayout;
    this.clearCategoryFilter = arrowIcon;
    this.statusListChipGroup = chipGroup;
    this.labelView = labelView;
    this.hintView = hintView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFieldBinding inflate(@NonNull final LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a parent and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFieldBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root; the view is added to the
    // parent afterwards, and only on request.
    final View root = inflater.inflate(LayoutIds.searchField, parent, false
    );
    // With attachToParent true the parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFieldBinding bind(@NonNull final View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the error report after this block. The return inside the block
    // needs all six views to exist.
    missingId: {
      id = ViewIds.searchAutoCompleteField;
      final MaterialAutoCompleteTextView autoCompleteField = ViewBindings.findChildViewById(rootView, id);
      // A null result means no descendant has that id. The remaining lookups are skipped.
      if (autoCompleteField == null) {
        break missingId;
      }

      id = ViewIds.searchInputLayout;
      final TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = ViewIds.searchArrowIcon;
      final ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = ViewIds.searchChipGroup;
      final ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = ViewIds.searchLabelView;
      final TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = ViewIds.searchHintView;
      final TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      // The root is cast only here, after all six lookups. A root of another type therefore throws
      // ClassCastException only once those six views are found.
      return new SearchFieldBinding((NestedScrollView) rootView, autoCompleteField, inputLayout, arrowIcon, chipGroup, labelView, hintView);
    }
    // id names the lookup that failed, for example searchHintView if the hint view is missing.
    // getResourceName converts it into the resource name used in the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
