/*
 * Binds the dropdown_field layout, whose root is a TextInputLayout holding a
 * MaterialAutoCompleteTextView. inflate builds the tree, and bind finds the text view by id. That
 * single required child is checked before the root is cast, and if it is absent bind throws a
 * NullPointerException that names it.
 */
package app.ui.binding10;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import survey.SurveyConstants;
import survey.SurveyIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DropdownFieldBinding implements ViewBinding {
  private final TextInputLayout rootView;

  public final MaterialAutoCompleteTextView autoCompleteField;

  public final TextInputLayout inputLayout;

  private DropdownFieldBinding(TextInputLayout rootView,
      MaterialAutoCompleteTextView autoCompleteField,
      TextInputLayout inputLayout) {
    this.rootView = rootView;
    this.autoCompleteField = autoCompleteField;
    this.inputLayout = inputLayout;
  }

  @Override
  public TextInputLayout getRoot() {
    return rootView;
  }

  /**
   * addView attaches the view only when attachToParent is true, and that case needs a non-null
   * parent.
   */
  public static DropdownFieldBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(SurveyConstants.dropdown_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DropdownFieldBinding bind(View rootView) {
    int id;
    missingId: {
      id = SurveyIds.autoCompleteField;
      MaterialAutoCompleteTextView autoCompleteField =
          (MaterialAutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteField == null) {
        break missingId;
      }

      // inputLayout is the root cast again, so inputLayout and getRoot return the same
      // TextInputLayout. A root of another type fails here with a ClassCastException.
      TextInputLayout inputLayout = (TextInputLayout) rootView;

      return new DropdownFieldBinding((TextInputLayout) rootView, autoCompleteField, inputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
