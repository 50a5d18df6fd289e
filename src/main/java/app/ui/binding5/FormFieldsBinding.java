/*
 * Binds the form layout, whose root is a NestedScrollView, to typed fields for its dropdowns, text
 * inputs, their TextInputLayout wrappers, a hint text and a submit button. inflate creates the
 * hierarchy and passes its root to bind. bind stops at the first view it cannot find and throws
 * with that view's resource name. Only when every lookup succeeds is the root cast and the binding
 * built.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import res.IdRes;
import res.LayoutResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormFieldsBinding implements ViewBinding {
  /**
   * Not looked up by id: it is the view passed to bind, and getRoot returns it.
   */
  private final NestedScrollView scrollRoot;

  public final MaterialAutoCompleteTextView categoryDropdown;

  public final TextInputLayout categoryLayout;

  public final MaterialAutoCompleteTextView regionDropdown;

  public final TextInputLayout regionLayout;

  public final TextInputEditText nameInput;

  public final TextInputLayout nameLayout;

  public final TextInputEditText emailInput;

  public final TextInputLayout emailLayout;

  public final TextView hintText;

  public final AppCompatButton submitButton;

  public final MaterialAutoCompleteTextView cityDropdown;

  public final TextInputLayout cityLayout;

  /**
   * Private, so instances come only from bind, after all the lookups have succeeded.
   */
  private FormFieldsBinding(NestedScrollView scrollRoot,
      MaterialAutoCompleteTextView categoryDropdown, TextInputLayout categoryLayout,
      MaterialAutoCompleteTextView regionDropdown, TextInputLayout regionLayout,
      TextInputEditText nameInput, TextInputLayout nameLayout, TextInputEditText emailInput,
      TextInputLayout emailLayout, TextView hintText, AppCompatButton submitButton,
      MaterialAutoCompleteTextView cityDropdown, TextInputLayout cityLayout) {
    this.scrollRoot = scrollRoot;
    this.categoryDropdown = categoryDropdown;
    this.categoryLayout = categoryLayout;
    this.regionDropdown = regionDropdown;
    this.regionLayout = regionLayout;
    this.nameInput = nameInput;
    this.nameLayout = nameLayout;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.hintText = hintText;
    this.submitButton = submitButton;
    this.cityDropdown = cityDropdown;
    this.cityLayout = cityLayout;
  }

  @Override
  public NestedScrollView getRoot() {
    return scrollRoot;
  }

  public static FormFieldsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so parent only provides layout parameters; the view is added below
    // when requested, which needs a non-null parent.
    View root = inflater.inflate(LayoutResources.form_fields, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a NestedScrollView root with every listed id beneath it. Because the root is cast
   * only at the return, a root of another type surfaces as ClassCastException after all lookups
   * pass, while a missing id surfaces first as NullPointerException.
   */
  public static FormFieldsBinding bind(View rootView) {
    // Kept outside the labelled block so the code after it knows which lookup failed.
    int id;
    // A failed lookup breaks out of this block, skipping the return and reaching the throw below.
    missingId: {
      // Lookups run top to bottom. If category_dropdown is missing, id still holds
      // IdRes.category_dropdown at the break, so the exception names that view even when later
      // ones are missing too.
      id = IdRes.category_dropdown;
      MaterialAutoCompleteTextView categoryDropdown = ViewBindings.findChildViewById(rootView, id);
      if (categoryDropdown == null) {
        break missingId;
      }

      id = IdRes.category_layout;
      TextInputLayout categoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryLayout == null) {
        break missingId;
      }

      id = IdRes.region_dropdown;
      MaterialAutoCompleteTextView regionDropdown = ViewBindings.findChildViewById(rootView, id);
      if (regionDropdown == null) {
        break missingId;
      }

      id = IdRes.region_layout;
      TextInputLayout regionLayout = ViewBindings.findChildViewById(rootView, id);
      if (regionLayout == null) {
        break missingId;
      }

      id = IdRes.name_input;
      TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = IdRes.name_layout;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = IdRes.email_input;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = IdRes.email_layout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = IdRes.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = IdRes.submit_button;
      AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = IdRes.status_text;
      MaterialAutoCompleteTextView cityDropdown = ViewBindings.findChildViewById(rootView, id);
      if (cityDropdown == null) {
        break missingId;
      }

      id = IdRes.city_layout;
      TextInputLayout cityLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityLayout == null) {
        break missingId;
      }

      return new FormFieldsBinding((NestedScrollView) rootView, categoryDropdown, categoryLayout,
          regionDropdown, regionLayout, nameInput, nameLayout, emailInput, emailLayout, hintText,
          submitButton, cityDropdown, cityLayout);
    }
    // Resolves the failing id to its package:type/entry name for the message. An id without a name
    // makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
