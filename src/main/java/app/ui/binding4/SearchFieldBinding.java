/*
 * Binds the search field layout, rooted at a NestedScrollView, to a text input, its layout, and
 * two text views. inflate builds the layout from LayoutIds.searchField and passes it to bind. bind
 * throws, naming the first absent child's id, unless all four children are found.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.citycard.di.LayoutIds;
import app.citycard.di.LayoutResIds;

public final class SearchFieldBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private SearchFieldBinding(@NonNull NestedScrollView rootView,
      @NonNull TextInputEditText nameInput, @NonNull TextInputLayout nameLayout,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.nameInput = nameInput;
    this.nameLayout = nameLayout;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the search field root rather than parent. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(LayoutIds.searchField, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFieldBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first one missing is reported by its id.
    int id;
    // id is stored before each lookup so a break leaves the missing id for the message. The code
    // after the block runs only after such a break.
    missingId: {
      id = LayoutResIds.searchNameInput;
      TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = LayoutResIds.searchNameLayout;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = LayoutResIds.searchSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = LayoutResIds.searchTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Both TextView arguments must stay in constructor order. Swapping subtitleText and
      // titleText compiles but mislabels the fields.
      return new SearchFieldBinding((NestedScrollView) rootView, nameInput, nameLayout,
          subtitleText, titleText);
    }
    // getResourceName returns the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
