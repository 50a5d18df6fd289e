/*
 * Binds the scroll_list layout: a NestedScrollView root holding a content layout, a list layout,
 * and title and footer texts. inflate builds the tree, and bind resolves all four children by id
 * in that order. Each one is required, and the first one absent is named in a
 * NullPointerException.
 */
package app.ui.binding10;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import survey.SurveyConstants;
import survey.SurveyIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollListBinding implements ViewBinding {
  private final NestedScrollView rootView;

  public final ConstraintLayout contentLayout;

  public final LinearLayout listLayout;

  public final TextView titleText;

  public final TextView footerText;

  private ScrollListBinding(NestedScrollView rootView,
      ConstraintLayout contentLayout, LinearLayout listLayout,
      TextView titleText, TextView footerText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.listLayout = listLayout;
    this.titleText = titleText;
    this.footerText = footerText;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated without attaching and then added via addView when attachToParent is
   * true, which needs a non-null parent.
   */
  public static ScrollListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(SurveyConstants.scroll_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ScrollListBinding bind(View rootView) {
    // Tracks the id being looked up. For example, if list_layout is absent, the break leaves id at
    // SurveyIds.list_layout and the message carries its resource name.
    int id;
    missingId: {
      id = SurveyIds.content_layout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = SurveyIds.list_layout;
      LinearLayout listLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = SurveyIds.list_title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = SurveyIds.list_footer_text;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root must be a NestedScrollView. Any other root type throws a ClassCastException here,
      // after all four lookups have passed.
      return new ScrollListBinding((NestedScrollView) rootView, contentLayout, listLayout,
          titleText, footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
