/*
 * Binds the header layout from ListLayoutIds.header to its subtitle and title TextViews. inflate
 * creates the tree and passes the root to bind. bind finds both children by id and casts the root
 * to ConstraintLayout. A missing child ends bind with a NullPointerException carrying its resource
 * name.
 */
package app.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.BindingViews;
import binding.LayoutBinding;
import listres.ListLayoutIds;
import listres.ListViewIds;

public final class HeaderBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Both text parameters share a type, so swapping them at the call in bind would compile and put
   * each view in the other's field.
   */
  private HeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView subtitleText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent can provide layout params. It is added only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(ListLayoutIds.header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    // On a failed lookup, id still holds the missing view's id for the error message.
    int id;
    missingId: {
      // subtitleText is looked up before titleText, so a layout lacking both reports the subtitle
      // id.
      id = ListViewIds.subtitleText;
      TextView subtitleText = BindingViews.findChildView(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ListViewIds.titleText;
      TextView titleText = BindingViews.findChildView(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new HeaderBinding((ConstraintLayout) rootView, subtitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
