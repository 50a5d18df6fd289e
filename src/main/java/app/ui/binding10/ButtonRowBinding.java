/*
 * Binds the button_row layout. inflate builds the view tree, and bind looks up the action button,
 * icon and label by id and keeps them as public fields beside the ConstraintLayout root. All three
 * children are required, and bind throws an exception that names the first one it cannot find.
 */
package app.ui.binding10;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import survey.SurveyConstants;
import survey.SurveyIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonRowBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatButton actionButton;

  public final ImageView iconView;

  public final TextView labelText;

  private ButtonRowBinding(ConstraintLayout rootView,
      AppCompatButton actionButton, ImageView iconView,
      TextView labelText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.iconView = iconView;
    this.labelText = labelText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The view is inflated without attaching, so the parent only supplies layout parameters; addView
   * then attaches it when attachToParent is true, and in that case parent must be non-null.
   */
  public static ButtonRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(SurveyConstants.button_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ButtonRowBinding bind(View rootView) {
    // Holds the id being looked up, so after a break it names the missing view. For example, if
    // the icon is absent, id is SurveyIds.iconView and the message carries that id's resource
    // name.
    int id;
    missingId: {
      id = SurveyIds.actionButton;
      AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = SurveyIds.iconView;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = SurveyIds.labelText;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new ButtonRowBinding((ConstraintLayout) rootView, actionButton, iconView, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
