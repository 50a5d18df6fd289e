/*
 * Gives typed access to the buttons, text views and nested header of the button_layout resource,
 * so callers do not look views up by id themselves. inflate builds the view tree and passes its
 * root to bind. bind resolves each required child in a fixed order and builds the nested
 * ImageBarrierBinding from the view under R.id.loadBarrier. It then stores everything in final
 * fields through the private constructor. Instances come only from these two static methods, so
 * each field is assigned once and holds a non-null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class ButtonGridBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton scanCode;

  @NonNull
  public final AppCompatButton metroStations;

  @NonNull
  public final AppCompatButton moveProduct;

  @NonNull
  public final TextView remainingTimeLabel;

  @NonNull
  public final TextView ticketInfoLabel;

  @NonNull
  public final AppCompatButton reBuy;

  /**
   * Nested binding rooted at the view with id loadBarrier; its children are resolved by
   * ImageBarrierBinding.bind, not here.
   */
  @NonNull
  public final ImageBarrierBinding ticketHeader;

  @NonNull
  public final TextView remainingTimeValue;

  @NonNull
  public final TextView ticketInfoValue;

  @NonNull
  public final TextView ticketMoveInfo;

  private ButtonGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton primaryButton, @NonNull AppCompatButton secondaryButton,
      @NonNull AppCompatButton tertiaryButton, @NonNull TextView firstLabel,
      @NonNull TextView secondLabel, @NonNull AppCompatButton actionButton,
      @NonNull ImageBarrierBinding includedBinding, @NonNull TextView firstValueText,
      @NonNull TextView secondValueText, @NonNull TextView thirdValueText) {
    this.rootView = rootView;
    this.scanCode = primaryButton;
    this.metroStations = secondaryButton;
    this.moveProduct = tertiaryButton;
    this.remainingTimeLabel = firstLabel;
    this.ticketInfoLabel = secondLabel;
    this.reBuy = actionButton;
    this.ticketHeader = includedBinding;
    this.remainingTimeValue = firstValueText;
    this.ticketInfoValue = secondValueText;
    this.ticketMoveInfo = thirdValueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonGridBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root instead of
    // parent, while parent still supplies the layout parameters; the root is added to parent by
    // hand only when attachToParent is true.
    View root = inflater.inflate(R.layout.button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonGridBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before looking it up, so a break out of this labelled block leaves
    // id naming the first view not found and skips the remaining lookups.
    missingId: {
      id = R.id.button_one;
      AppCompatButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.button_zero;
      AppCompatButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.sendUserInput;
      AppCompatButton tertiaryButton = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryButton == null) {
        break missingId;
      }

      id = R.id.loadExistingInputTexts;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.sent;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.send;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.loadBarrier;
      View loadBarrier = ViewBindings.findChildViewById(rootView, id);
      if (loadBarrier == null) {
        break missingId;
      }
      // If the nested bind fails, it throws with the nested view's id, not R.id.loadBarrier.
      ImageBarrierBinding includedBinding = ImageBarrierBinding.bind(loadBarrier);

      id = R.id.loadData;
      TextView firstValueText = ViewBindings.findChildViewById(rootView, id);
      if (firstValueText == null) {
        break missingId;
      }

      id = R.id.loadState;
      TextView secondValueText = ViewBindings.findChildViewById(rootView, id);
      if (secondValueText == null) {
        break missingId;
      }

      id = R.id.loadDuration;
      TextView thirdValueText = ViewBindings.findChildViewById(rootView, id);
      if (thirdValueText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a ConstraintLayout, and this is
      // reached only after every lookup has succeeded.
      return new ButtonGridBinding((ConstraintLayout) rootView, primaryButton, secondaryButton,
          tertiaryButton, firstLabel, secondLabel, actionButton, includedBinding, firstValueText,
          secondValueText, thirdValueText);
    }
    // For example, if R.id.sent is absent, id still holds R.id.sent here and the message becomes
    // the fixed prefix followed by its name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
