/*
 * Binds the scrolling form layout, whose root is a NestedScrollView, to seventeen required child
 * views. These include six labels, an options layout, email and password inputs with their
 * surrounding layouts, and several text and spacer views. inflate builds the layout from
 * LayoutIds.formScroll and defers to bind. bind resolves each child by id in a fixed order and
 * constructs the binding only if all of them are present. On the first missing id it throws a
 * NullPointerException with that id's resource name, so callers either get every field filled or
 * no binding at all.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.citycard.di.LayoutIds;
import app.citycard.di.LayoutResIds;

public final class FormScrollBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView footnoteText;

  @NonNull
  public final TextView fourthLabel;

  /**
   * The edit text and its TextInputLayout are held in separate fields. bind looks up the input
   * before its layout, and both lookups must succeed.
   */
  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView fifthLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView helperText;

  @NonNull
  public final TextView sixthLabel;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputLayout passwordLayout;

  /**
   * Typed as a plain View, like dividerView, so the lookup accepts any view class carrying that
   * id.
   */
  @NonNull
  public final View spacerView;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final View dividerView;

  /**
   * Parameters follow the lookup order in bind, not the field order. Each one is copied once into
   * the matching final field.
   */
  private FormScrollBinding(@NonNull NestedScrollView rootView, @NonNull TextView firstLabel,
      @NonNull TextView secondLabel, @NonNull TextView thirdLabel, @NonNull TextView fourthLabel,
      @NonNull TextView fifthLabel, @NonNull TextView sixthLabel,
      @NonNull LinearLayout optionsLayout, @NonNull TextInputEditText emailInput,
      @NonNull TextInputLayout emailLayout, @NonNull TextInputEditText passwordInput,
      @NonNull TextInputLayout passwordLayout, @NonNull TextView errorText,
      @NonNull TextView hintText, @NonNull View dividerView, @NonNull View spacerView,
      @NonNull TextView helperText, @NonNull TextView footnoteText) {
    this.rootView = rootView;
    this.errorText = errorText;
    this.firstLabel = firstLabel;
    this.footnoteText = footnoteText;
    this.fourthLabel = fourthLabel;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.hintText = hintText;
    this.fifthLabel = fifthLabel;
    this.secondLabel = secondLabel;
    this.helperText = helperText;
    this.sixthLabel = sixthLabel;
    this.optionsLayout = optionsLayout;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
    this.spacerView = spacerView;
    this.thirdLabel = thirdLabel;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FormScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters during inflation but is not attached yet. The next
    // step attaches only on request, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.formScroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormScrollBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block with id set to the lookup that failed, so the reported name is the
    // first missing view in this order. For example, if the six labels resolve but optionsLayout
    // does not, the message names optionsLayout's resource.
    missingId: {
      id = LayoutResIds.firstLabel;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = LayoutResIds.secondLabel;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = LayoutResIds.thirdLabel;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = LayoutResIds.fourthLabel;
      TextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = LayoutResIds.fifthLabel;
      TextView fifthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fifthLabel == null) {
        break missingId;
      }

      id = LayoutResIds.sixthLabel;
      TextView sixthLabel = ViewBindings.findChildViewById(rootView, id);
      if (sixthLabel == null) {
        break missingId;
      }

      id = LayoutResIds.optionsLayout;
      LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }

      id = LayoutResIds.emailInput;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = LayoutResIds.emailLayout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = LayoutResIds.passwordInput;
      TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = LayoutResIds.passwordLayout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = LayoutResIds.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = LayoutResIds.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The result is assigned to a plain View, so no specific view class is required here, only
      // that a view with this id exists.
      id = LayoutResIds.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = LayoutResIds.spacerView;
      View spacerView = ViewBindings.findChildViewById(rootView, id);
      if (spacerView == null) {
        break missingId;
      }

      id = LayoutResIds.helperText;
      TextView helperText = ViewBindings.findChildViewById(rootView, id);
      if (helperText == null) {
        break missingId;
      }

      id = LayoutResIds.footnoteText;
      TextView footnoteText = ViewBindings.findChildViewById(rootView, id);
      if (footnoteText == null) {
        break missingId;
      }

      // The root is cast only after all seventeen lookups pass. A root of another type throws
      // ClassCastException rather than the missing-view error.
      return new FormScrollBinding((NestedScrollView) rootView, firstLabel, secondLabel,
          thirdLabel, fourthLabel, fifthLabel, sixthLabel, optionsLayout, emailInput, emailLayout,
          passwordInput, passwordLayout, errorText, hintText, dividerView, spacerView, helperText,
          footnoteText);
    }
    // Reached only through a break. getResourceName turns the remaining id into a readable name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
