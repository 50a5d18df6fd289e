/*
 * Gives typed, final references to the views of the card_item layout so callers reach them without
 * repeated lookups. Both inflate overloads inflate the layout and then call bind. bind can also
 * take a view inflated elsewhere. It checks each required child by id in a fixed order and builds
 * the holder only when all are present, so every public field is non-null.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;
import res.LayoutResources;

public final class CardItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView thumbnail;

  /**
   * Same object as the private rootView; bind fills both from the one root view it receives.
   */
  @NonNull
  public final CardView cardView;

  private CardItemBinding(@NonNull final CardView rootView, @NonNull final ImageView leftImage,
      @NonNull final ImageView rightImage, @NonNull final TextView titleText,
      @NonNull final TextView subtitleText, @NonNull final TextView priceText,
      @NonNull final ImageView thumbnail, @NonNull final CardView cardView) {
    this.rootView = rootView;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.thumbnail = thumbnail;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attachment leaves the root without layout parameters taken from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build matching layout parameters, and attaching happens on
    // the next lines. Passing true with a null parent therefore throws NullPointerException at
    // addView.
    View root = inflater.inflate(LayoutResources.card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id just looked up, so breaking out on the first null result lets the
    // code below this block name that view. If card_title_text is absent, the two image lookups
    // pass and the message names card_title_text.
    missingId: {
      id = IdRes.left_image;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = IdRes.right_image;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = IdRes.card_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = IdRes.card_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = IdRes.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = IdRes.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here instead of the missing-view
      // error, after every child lookup has passed.
      CardView cardView = (CardView) rootView;

      return new CardItemBinding((CardView) rootView, leftImage, rightImage, titleText,
          subtitleText, priceText, thumbnail, cardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
