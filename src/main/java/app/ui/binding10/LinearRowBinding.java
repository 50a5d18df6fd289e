/*
 * Binds the linear_row layout to its LinearLayout root, a left layout, and title and value texts.
 * inflate builds the tree, and bind looks up the three children by id in that order. rightLayout
 * is not looked up; it is the root itself, so rightLayout, rootView and getRoot all refer to one
 * view.
 */
package app.ui.binding10;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import survey.SurveyConstants;
import survey.SurveyIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearRowBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout leftLayout;

  public final LinearLayout rightLayout;

  public final TextView titleText;

  public final TextView valueText;

  private LinearRowBinding(LinearLayout rootView, LinearLayout leftLayout,
      LinearLayout rightLayout, TextView titleText, TextView valueText) {
    this.rootView = rootView;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The view is inflated detached and then added by addView when attachToParent is true; passing
   * true requires a non-null parent.
   */
  public static LinearRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(SurveyConstants.linear_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LinearRowBinding bind(View rootView) {
    // Holds the last id tried. If valueText is missing after the other two are found, id is
    // SurveyIds.valueText and the exception names that resource.
    int id;
    missingId: {
      id = SurveyIds.left_layout;
      LinearLayout leftLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      LinearLayout rightLayout = (LinearLayout) rootView;

      id = SurveyIds.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = SurveyIds.valueText;
      TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new LinearRowBinding((LinearLayout) rootView, leftLayout, rightLayout, titleText,
          valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
