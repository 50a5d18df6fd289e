/*
 * Binds the fragment_content_detail layout to typed fields: a header text, an inner
 * ConstraintLayout, an icon, a footer text and two nested bindings. inflate creates the tree and
 * delegates to bind. bind finds each child by id and hands two of the found views to
 * ImageBarrierBinding.bind and IncludedRowBinding.bind. Any missing view aborts the whole bind
 * with one exception naming that view's id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import common.IncludedRowBinding;

public final class ContentDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ConstraintLayout detailsContainer;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageBarrierBinding header;

  /**
   * Binding whose root is the view found under R.id.rowLayout.
   */
  @NonNull
  public final IncludedRowBinding headerContainer;

  @NonNull
  public final TextView footerText;

  private ContentDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView headerText,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView iconImage,
      @NonNull ImageBarrierBinding imageBinding, @NonNull IncludedRowBinding includedBinding,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.detailsContainer = contentLayout;
    this.iconImage = iconImage;
    this.header = imageBinding;
    this.headerContainer = includedBinding;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root passed to bind; it is added to
    // parent only on request.
    View root = inflater.inflate(R.layout.fragment_content_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it names the view that was missing, and
    // later lookups are not attempted.
    missingId: {
      id = R.id.headerTextView;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      View imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      // The nested bind runs at once, so a gap inside the image layout throws from
      // ImageBarrierBinding before the remaining views here are checked.
      ImageBarrierBinding imageBinding = ImageBarrierBinding.bind(imageView);

      id = R.id.rowLayout;
      View rowView = ViewBindings.findChildViewById(rootView, id);
      if (rowView == null) {
        break missingId;
      }
      // Same pattern: the row view becomes the root of the nested binding exposed as
      // headerContainer.
      IncludedRowBinding includedBinding = IncludedRowBinding.bind(rowView);

      id = R.id.textFooter;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout or this cast throws ClassCastException.
      return new ContentDetailBinding((ConstraintLayout) rootView, headerText, contentLayout,
          iconImage, imageBinding, includedBinding, footerText);
    }
    // For example, a missing R.id.textFooter leaves id equal to R.id.textFooter, and the message
    // ends with that resource's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
