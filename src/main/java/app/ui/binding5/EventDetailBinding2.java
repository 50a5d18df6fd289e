/*
 * Binds the event detail layout to typed view fields. inflate creates the hierarchy and hands its
 * root to bind, which resolves the child views by id and stores them in public final fields, so
 * callers reach them without further lookups. bind checks the lookups one by one inside a labelled
 * block. The first one that fails breaks out, and the id still held in the local variable becomes
 * the resource name in the thrown exception.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import res.IdRes;
import res.LayoutResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EventDetailBinding2 implements ViewBinding {
  /**
   * Root of the inflated hierarchy, returned by getRoot; bind stores the same object in
   * footerLayout.
   */
  private final ConstraintLayout rootLayout;

  public final ConstraintLayout contentLayout;

  public final TextView dateText;

  public final ImageView headerImage;

  public final TextView titleText;

  public final TextView subtitleText;

  public final ImageView posterImage;

  public final ChipGroup tagGroup;

  public final Chip firstChip;

  public final Chip secondChip;

  public final Chip thirdChip;

  public final TextView venueText;

  public final TextView timeText;

  public final TextView addressText;

  public final ImageView mapImage;

  public final TextView priceText;

  public final TextView ticketText;

  public final TextView descriptionText;

  public final TextView sourceText;

  public final TextView infoText;

  public final TextView noteText;

  public final TextView footerText;

  public final TextView buttonText;

  public final TextView labelText;

  public final TextView counterText;

  public final TextView statusText;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is the same
   * ConstraintLayout that getRoot returns.
   */
  public final ConstraintLayout footerLayout;

  /**
   * Only stores views; being private, it is reached through bind alone, after every lookup has
   * returned a non-null view.
   */
  private EventDetailBinding2(ConstraintLayout rootView, ConstraintLayout contentLayout,
      TextView dateText, ImageView headerImage, TextView titleText, TextView subtitleText,
      ImageView posterImage, ChipGroup tagGroup, Chip firstChip, Chip secondChip, Chip thirdChip,
      TextView venueText, TextView timeText, TextView addressText, ImageView mapImage,
      TextView priceText, TextView ticketText, TextView descriptionText, TextView sourceText,
      TextView infoText, TextView noteText, TextView footerText, TextView buttonText,
      TextView labelText, TextView counterText, TextView statusText,
      ConstraintLayout footerLayout) {
    this.rootLayout = rootView;
    this.contentLayout = contentLayout;
    this.dateText = dateText;
    this.headerImage = headerImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.posterImage = posterImage;
    this.tagGroup = tagGroup;
    this.firstChip = firstChip;
    this.secondChip = secondChip;
    this.thirdChip = thirdChip;
    this.venueText = venueText;
    this.timeText = timeText;
    this.addressText = addressText;
    this.mapImage = mapImage;
    this.priceText = priceText;
    this.ticketText = ticketText;
    this.descriptionText = descriptionText;
    this.sourceText = sourceText;
    this.infoText = infoText;
    this.noteText = noteText;
    this.footerText = footerText;
    this.buttonText = buttonText;
    this.labelText = labelText;
    this.counterText = counterText;
    this.statusText = statusText;
    this.footerLayout = footerLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with attachToRoot false so parent only supplies layout parameters, then adds the view
   * itself when attachToParent is true; parent must be non-null in that case or addView throws.
   */
  public static EventDetailBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutResources.event_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when every looked-up id is found under rootView, and throws
   * NullPointerException instead of building a partial one. A view found under an id but of
   * another class than its local variable fails with ClassCastException at that assignment.
   */
  public static EventDetailBinding2 bind(View rootView) {
    // Declared outside the labelled block so the code after it can still read the last id tried.
    int id;
    // Each failed lookup breaks out of this block, which skips the return and falls through to the
    // exception code after the block.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent the message names only
      // the earliest one. For example, if both header_image and poster_image are missing, id still
      // holds header_image when the break happens.
      id = IdRes.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = IdRes.event_date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = IdRes.header_image;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = IdRes.event_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = IdRes.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = IdRes.poster_image;
      ImageView posterImage = ViewBindings.findChildViewById(rootView, id);
      if (posterImage == null) {
        break missingId;
      }

      id = IdRes.tag_group;
      ChipGroup tagGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagGroup == null) {
        break missingId;
      }

      id = IdRes.first_chip;
      Chip firstChip = ViewBindings.findChildViewById(rootView, id);
      if (firstChip == null) {
        break missingId;
      }

      id = IdRes.second_chip;
      Chip secondChip = ViewBindings.findChildViewById(rootView, id);
      if (secondChip == null) {
        break missingId;
      }

      id = IdRes.third_chip;
      Chip thirdChip = ViewBindings.findChildViewById(rootView, id);
      if (thirdChip == null) {
        break missingId;
      }

      id = IdRes.venue_text;
      TextView venueText = ViewBindings.findChildViewById(rootView, id);
      if (venueText == null) {
        break missingId;
      }

      id = IdRes.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = IdRes.address_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = IdRes.map_image;
      ImageView mapImage = ViewBindings.findChildViewById(rootView, id);
      if (mapImage == null) {
        break missingId;
      }

      id = IdRes.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = IdRes.ticket_text;
      TextView ticketText = ViewBindings.findChildViewById(rootView, id);
      if (ticketText == null) {
        break missingId;
      }

      id = IdRes.event_description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = IdRes.source_text;
      TextView sourceText = ViewBindings.findChildViewById(rootView, id);
      if (sourceText == null) {
        break missingId;
      }

      id = IdRes.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = IdRes.note_text;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = IdRes.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = IdRes.button_text;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = IdRes.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = IdRes.counter_text;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = IdRes.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Uses the root itself rather than a lookup; the cast throws ClassCastException if the root
      // is not a ConstraintLayout, after all the lookups above have passed.
      ConstraintLayout footerLayout = (ConstraintLayout) rootView;

      // The root is passed twice, once as the binding's root and once as footerLayout.
      return new EventDetailBinding2((ConstraintLayout) rootView, contentLayout, dateText,
          headerImage, titleText, subtitleText, posterImage, tagGroup, firstChip, secondChip,
          thirdChip, venueText, timeText, addressText, mapImage, priceText, ticketText,
          descriptionText, sourceText, infoText, noteText, footerText, buttonText, labelText,
          counterText, statusText, footerLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message is
    // readable rather than an integer; it throws Resources.NotFoundException if the id has no
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
