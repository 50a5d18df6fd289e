/*
 * Gives typed access to the views of the button row layout. inflate creates the layout and hands
 * its root to bind. bind looks up four required children by resource id and stores them, with the
 * root, in final fields. If any child is absent, no binding is returned, and bind throws a
 * NullPointerException that names the first id that failed.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.citycard.di.LayoutIds;
import app.citycard.di.LayoutResIds;

public final class ButtonRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  private ButtonRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull AppCompatButton confirmButton, @NonNull ImageView iconImage,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.confirmButton = confirmButton;
    this.iconImage = iconImage;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take layout parameters from
    // that parent. Attaching happens on the next line, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.buttonRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonRowBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block while id still holds the id just tried. For
    // example, if the title is found but the confirm button is not, the message names the confirm
    // button's resource.
    missingId: {
      id = LayoutResIds.rowTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = LayoutResIds.confirmButton;
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = LayoutResIds.rowIconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = LayoutResIds.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The root is cast, so a root that is not a ConstraintLayout throws ClassCastException here,
      // after all four children were found.
      return new ButtonRowBinding((ConstraintLayout) rootView, titleText, confirmButton, iconImage,
          messageText);
    }
    // Reached only through a break; the resource name turns the numeric id into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
