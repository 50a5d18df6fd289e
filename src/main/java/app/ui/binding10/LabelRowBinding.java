/*
 * Binds the label_row layout to its ConstraintLayout root, a divider view and a label text.
 * inflate builds the tree, and bind looks up both children by id, throwing a NullPointerException
 * that names the first one absent.
 */
package app.ui.binding10;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import survey.SurveyConstants;
import survey.SurveyIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LabelRowBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final View divider;

  public final TextView label;

  private LabelRowBinding(ConstraintLayout rootView, View divider,
      TextView label) {
    this.rootView = rootView;
    this.divider = divider;
    this.label = label;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The view is attached via addView only when attachToParent is true, so in that case parent must
   * be non-null.
   */
  public static LabelRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(SurveyConstants.label_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LabelRowBinding bind(View rootView) {
    int id;
    missingId: {
      id = SurveyIds.divider;
      // Left as a plain View, so any view type carrying the divider id is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = SurveyIds.label;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root cast fails with a ClassCastException if the layout's root is not a
      // ConstraintLayout.
      return new LabelRowBinding((ConstraintLayout) rootView, divider, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
