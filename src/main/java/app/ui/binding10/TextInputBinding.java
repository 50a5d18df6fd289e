/*
 * Binds the text_input layout: a TextInputLayout root around a TextInputEditText. inflate builds
 * the tree, and bind finds the edit text by id, throwing a NullPointerException that names it if
 * it is absent.
 */
package app.ui.binding10;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import survey.SurveyConstants;
import survey.SurveyIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextInputBinding implements ViewBinding {
  private final TextInputLayout rootView;

  public final TextInputEditText inputEditText;

  public final TextInputLayout inputLayout;

  private TextInputBinding(TextInputLayout rootView,
      TextInputEditText inputEditText, TextInputLayout inputLayout) {
    this.rootView = rootView;
    this.inputEditText = inputEditText;
    this.inputLayout = inputLayout;
  }

  @Override
  public TextInputLayout getRoot() {
    return rootView;
  }

  /**
   * addView attaches the inflated view only when attachToParent is true, so parent may be null
   * only when it is false.
   */
  public static TextInputBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(SurveyConstants.text_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TextInputBinding bind(View rootView) {
    int id;
    missingId: {
      id = SurveyIds.inputEditText;
      TextInputEditText inputEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      // The root is reused as inputLayout, so inputLayout and getRoot return the same view. A root
      // of another type fails this cast.
      TextInputLayout inputLayout = (TextInputLayout) rootView;

      return new TextInputBinding((TextInputLayout) rootView, inputEditText, inputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
