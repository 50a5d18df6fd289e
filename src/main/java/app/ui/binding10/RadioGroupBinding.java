/*
 * Binds the radio_group layout: a LinearLayout root holding a RadioGroup and a label text. inflate
 * builds the tree, and bind finds both children by id. contentLayout is the root itself. If a
 * child is missing, bind stops with a NullPointerException that names it.
 */
package app.ui.binding10;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import survey.SurveyConstants;
import survey.SurveyIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RadioGroupBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RadioGroup radioGroup;

  public final LinearLayout contentLayout;

  public final TextView labelText;

  private RadioGroupBinding(LinearLayout rootView, RadioGroup radioGroup,
      LinearLayout contentLayout, TextView labelText) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.contentLayout = contentLayout;
    this.labelText = labelText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * addView runs only when attachToParent is true, so a null parent is allowed only when it is
   * false.
   */
  public static RadioGroupBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(SurveyConstants.radio_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RadioGroupBinding bind(View rootView) {
    int id;
    missingId: {
      id = SurveyIds.radioGroup;
      RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // Cast from the root rather than looked up, so no null check follows. A root that is not a
      // LinearLayout throws a ClassCastException here, after the radio group has already been
      // found.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = SurveyIds.radioLabelText;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new RadioGroupBinding((LinearLayout) rootView, radioGroup, contentLayout, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
