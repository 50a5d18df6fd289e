/*
 * Gives typed access to the settings layout, whose root is a ScrollView holding two
 * AppCompatButton views, a MaterialAutoCompleteTextView, a TextInputLayout, a Barrier and thirteen
 * TextView instances. bind looks up these eighteen children in a fixed order and throws a
 * NullPointerException with the resource name of the first missing id. inflate builds the layout
 * from LayoutIds.settingsScreen and delegates to bind.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Barrier;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class SettingsBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final MaterialAutoCompleteTextView dropdownField;

  /**
   * A Barrier only positions other views, yet bind still fails when it is absent.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextInputLayout dropdownLayout;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView leftLabel;

  @NonNull
  public final TextView rightLabel;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView linkText;

  @NonNull
  public final TextView stepText;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView helperText;

  /**
   * Private, so bind is the only producer, and every field is non-null in any instance.
   */
  private SettingsBinding(@NonNull ScrollView rootView, @NonNull AppCompatButton confirmButton,
      @NonNull MaterialAutoCompleteTextView dropdownField, @NonNull Barrier barrier,
      @NonNull TextView hintText, @NonNull TextInputLayout dropdownLayout,
      @NonNull AppCompatButton cancelButton, @NonNull TextView messageText,
      @NonNull TextView leftLabel, @NonNull TextView rightLabel, @NonNull TextView valueText,
      @NonNull TextView detailText, @NonNull TextView footerText, @NonNull TextView bodyText,
      @NonNull TextView linkText, @NonNull TextView stepText, @NonNull TextView counterText,
      @NonNull TextView errorText, @NonNull TextView helperText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.dropdownField = dropdownField;
    this.barrier = barrier;
    this.hintText = hintText;
    this.dropdownLayout = dropdownLayout;
    this.cancelButton = cancelButton;
    this.messageText = messageText;
    this.leftLabel = leftLabel;
    this.rightLabel = rightLabel;
    this.valueText = valueText;
    this.detailText = detailText;
    this.footerText = footerText;
    this.bodyText = bodyText;
    this.linkText = linkText;
    this.stepText = stepText;
    this.counterText = counterText;
    this.errorText = errorText;
    this.helperText = helperText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below; a null parent with attachToParent true throws a
    // NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.settingsScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Any lookup that finds no view breaks out to report the missing id.
    int id;
    missingId: {
      id = ViewIds.confirmButton;
      AppCompatButton confirmButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = ViewIds.dropdownField;
      // Looked up on its own id, not through dropdownLayout, so the field only needs to sit
      // somewhere under the root.
      MaterialAutoCompleteTextView dropdownField = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dropdownField == null) {
        break missingId;
      }

      id = ViewIds.barrier;
      // The Barrier type is checked at this assignment, so a view of another kind under this id
      // throws a ClassCastException.
      Barrier barrier = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // Some fields are read from ids whose names differ from the field names: hintText from
      // settingsHintText, messageText from settingsMessageText and detailText from
      // settingsDetailText. Renaming an id in the layout requires changing the matching line here.
      id = ViewIds.settingsHintText;
      TextView hintText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ViewIds.dropdownLayout;
      TextInputLayout dropdownLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dropdownLayout == null) {
        break missingId;
      }

      id = ViewIds.cancelButton;
      AppCompatButton cancelButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = ViewIds.settingsMessageText;
      TextView messageText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // From here the ids no longer follow the field names: leftLabel reads noteText, rightLabel
      // reads detailText, footerText reads extraText, counterText reads captionText, errorText
      // reads badgeText and helperText reads countText.
      id = ViewIds.noteText;
      // These ids also appear in the detail screen binding. Sharing them does not mix the two
      // layouts, because each lookup searches only under this rootView.
      TextView leftLabel = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (leftLabel == null) {
        break missingId;
      }

      id = ViewIds.detailText;
      TextView rightLabel = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rightLabel == null) {
        break missingId;
      }

      id = ViewIds.valueText;
      TextView valueText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = ViewIds.settingsDetailText;
      TextView detailText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = ViewIds.extraText;
      TextView footerText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = ViewIds.bodyText;
      TextView bodyText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = ViewIds.linkText;
      TextView linkText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      id = ViewIds.stepText;
      TextView stepText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (stepText == null) {
        break missingId;
      }

      id = ViewIds.captionText;
      TextView counterText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = ViewIds.badgeText;
      TextView errorText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = ViewIds.countText;
      TextView helperText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (helperText == null) {
        break missingId;
      }

      // The cast requires a ScrollView root, and the arguments follow the constructor's parameter
      // order; since most of them are TextView, swapping two of those would still compile.
      return new SettingsBinding((ScrollView) rootView, confirmButton, dropdownField, barrier,
          hintText, dropdownLayout, cancelButton, messageText, leftLabel, rightLabel, valueText,
          detailText, footerText, bodyText, linkText, stepText, counterText, errorText, helperText);
    }
    // Only a break reaches here, so id is the failed lookup's id, and getResourceName turns it
    // into the resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
