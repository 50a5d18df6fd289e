/*
 * Binds the scrolling detail layout to six required child views under a NestedScrollView root: a
 * frame, an avatar, a name text, a submit button, and email and phone texts. inflate creates the
 * layout from LayoutIds.scrollDetail and hands the root to bind. bind finds each child by id in a
 * fixed order and builds the binding only if every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.citycard.di.LayoutIds;
import app.citycard.di.LayoutResIds;

public final class ScrollDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final AppCompatButton submitButton;

  /**
   * Arguments come in bind's lookup order, and each one is stored unchanged in the final field of
   * the same name.
   */
  private ScrollDetailBinding(@NonNull NestedScrollView rootView, @NonNull FrameLayout contentFrame,
      @NonNull ImageView avatarImage, @NonNull TextView nameText,
      @NonNull AppCompatButton submitButton, @NonNull TextView emailText,
      @NonNull TextView phoneText) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.submitButton = submitButton;
    this.emailText = emailText;
    this.phoneText = phoneText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters during inflation without the root being attached yet.
    // Attaching happens next and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.scrollDetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollDetailBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block with id set to the failed lookup. For example, if the frame and
    // avatar are found but the title id is not, the message names the title id.
    missingId: {
      // The contentFrame field is resolved from the id LayoutResIds.detailFrame.
      id = LayoutResIds.detailFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = LayoutResIds.avatarImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = LayoutResIds.titleText;
      // nameText is resolved from the id LayoutResIds.titleText, so that id must exist in this
      // layout for bind to succeed.
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = LayoutResIds.submitButton;
      AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = LayoutResIds.emailText;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = LayoutResIds.phoneText;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      // The cast comes after all six lookups, so a root that is not a NestedScrollView throws
      // ClassCastException, not the missing-view error.
      return new ScrollDetailBinding((NestedScrollView) rootView, contentFrame, avatarImage,
          nameText, submitButton, emailText, phoneText);
    }
    // Reached only by a break; the numeric id becomes its resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
