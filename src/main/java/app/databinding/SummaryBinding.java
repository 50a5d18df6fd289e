/*
 * Holds typed references to the summary layout: four TextViews for price, date, venue and name
 * under a ConstraintLayout root. inflate optionally attaches the inflated root to the parent and
 * passes it to bind, which finds the four text views by id in that order and throws a
 * NullPointerException naming the first one missing; the container field is simply the root
 * itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.R;

public final class SummaryBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView venueText;

  @NonNull
  public final TextView nameText;

  /**
   * Refers to the same ConstraintLayout as rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  private SummaryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView priceText,
      @NonNull TextView dateText, @NonNull TextView venueText, @NonNull TextView nameText,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.priceText = priceText;
    this.dateText = dateText;
    this.venueText = venueText;
    this.nameText = nameText;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryBinding bind(@NonNull View rootView) {
    // Each missing required child leaves the block with its id still set.
    int id;
    missingId: {
      id = R.id.price_text;
      TextView priceText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.venue_text;
      TextView venueText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (venueText == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so a root that is not a ConstraintLayout fails
      // here with ClassCastException after the four text views were found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new SummaryBinding((ConstraintLayout) rootView, priceText, dateText, venueText,
          nameText, container);
    }
    // id still holds whichever text view id was missing, turned here into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
