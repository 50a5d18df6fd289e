/*
 * Binds the profile form layout, rooted at a NestedScrollView, to typed fields. Most of these
 * fields are TextInputEditText and TextInputLayout pairs, alongside a dropdown, an icon and a
 * title. inflate builds the layout from LayoutIds.profileForm and passes the root to bind. bind
 * finds every child by id and throws as soon as one is missing. Otherwise it hands all twenty-four
 * views to the private constructor, which stores them in final fields.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.citycard.di.LayoutIds;
import app.citycard.di.LayoutResIds;

/**
 * The public fields are final and set only through bind, so code using a binding can rely on each
 * one referring to the same view for its whole lifetime.
 */
public final class ProfileFormBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextInputEditText addressInput;

  @NonNull
  public final TextInputLayout addressLayout;

  /**
   * This is the only field with the MaterialAutoCompleteTextView type. Its lookup in bind fails
   * with ClassCastException if the view under that id is a plain TextInputEditText.
   */
  @NonNull
  public final MaterialAutoCompleteTextView dropdown;

  @NonNull
  public final TextInputLayout dropdownLayout;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputEditText extraInput;

  @NonNull
  public final TextInputLayout extraLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputEditText notesInput;

  @NonNull
  public final TextInputLayout notesLayout;

  @NonNull
  public final TextInputEditText phoneInput;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final TextInputEditText stateInput;

  @NonNull
  public final TextInputLayout stateLayout;

  @NonNull
  public final TextInputEditText cityInput;

  @NonNull
  public final TextInputLayout cityLayout;

  @NonNull
  public final TextInputEditText zipInput;

  @NonNull
  public final TextInputLayout zipLayout;

  @NonNull
  public final TextInputEditText countryInput;

  @NonNull
  public final TextInputLayout countryLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters are ordered differently from the lookups in bind. Only bind calls this constructor,
   * after all lookups succeed, so nothing passed here is null.
   */
  private ProfileFormBinding(@NonNull NestedScrollView rootView,
      @NonNull TextInputEditText addressInput, @NonNull TextInputLayout addressLayout,
      @NonNull MaterialAutoCompleteTextView dropdown, @NonNull TextInputLayout dropdownLayout,
      @NonNull TextInputEditText emailInput, @NonNull TextInputLayout emailLayout,
      @NonNull TextInputEditText extraInput, @NonNull TextInputLayout extraLayout,
      @NonNull ImageView iconView, @NonNull TextInputEditText nameInput,
      @NonNull TextInputLayout nameLayout, @NonNull TextInputEditText notesInput,
      @NonNull TextInputLayout notesLayout, @NonNull TextInputEditText phoneInput,
      @NonNull TextInputLayout phoneLayout, @NonNull TextInputEditText stateInput,
      @NonNull TextInputLayout stateLayout, @NonNull TextInputEditText cityInput,
      @NonNull TextInputLayout cityLayout, @NonNull TextInputEditText zipInput,
      @NonNull TextInputLayout zipLayout, @NonNull TextInputEditText countryInput,
      @NonNull TextInputLayout countryLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.addressInput = addressInput;
    this.addressLayout = addressLayout;
    this.dropdown = dropdown;
    this.dropdownLayout = dropdownLayout;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.extraInput = extraInput;
    this.extraLayout = extraLayout;
    this.iconView = iconView;
    this.nameInput = nameInput;
    this.nameLayout = nameLayout;
    this.notesInput = notesInput;
    this.notesLayout = notesLayout;
    this.phoneInput = phoneInput;
    this.phoneLayout = phoneLayout;
    this.stateInput = stateInput;
    this.stateLayout = stateLayout;
    this.cityInput = cityInput;
    this.cityLayout = cityLayout;
    this.zipInput = zipInput;
    this.zipLayout = zipLayout;
    this.countryInput = countryInput;
    this.countryLayout = countryLayout;
    this.titleText = titleText;
  }

  /**
   * Returns the same NestedScrollView that bind received and cast. The root is never looked up
   * again.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes the call return the form's own root, which bind needs. Attaching
    // is done separately, so attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(LayoutIds.profileForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView has to be a NestedScrollView that contains all twenty-four required children, or bind
   * throws instead of returning.
   */
  @NonNull
  public static ProfileFormBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first one missing is reported by its id.
    int id;
    // Before each lookup the id is stored in id. A break out of this labelled block therefore
    // leaves the failing id for the exception message. A complete pass returns from inside the
    // block and never reaches that message.
    missingId: {
      // The title is checked first. For example, a root lacking both the title and the address
      // input reports only the title's id, because the later lookups never run.
      id = LayoutResIds.profileTitleText;
      // The lookup's generic result takes this variable's type. A view with this id but a
      // different class throws ClassCastException instead of being reported as missing.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = LayoutResIds.profileAddressInput;
      // Each input and its surrounding layout have separate ids and are checked as separate
      // required views. An input whose layout is missing still aborts the bind.
      TextInputEditText addressInput = ViewBindings.findChildViewById(rootView, id);
      if (addressInput == null) {
        break missingId;
      }

      id = LayoutResIds.profileAddressLayout;
      TextInputLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = LayoutResIds.profileEmailInput;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = LayoutResIds.profileEmailLayout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = LayoutResIds.profilePhoneInput;
      TextInputEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = LayoutResIds.profilePhoneLayout;
      TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = LayoutResIds.profileStateInput;
      TextInputEditText stateInput = ViewBindings.findChildViewById(rootView, id);
      if (stateInput == null) {
        break missingId;
      }

      id = LayoutResIds.profileStateLayout;
      TextInputLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = LayoutResIds.profileCityInput;
      TextInputEditText cityInput = ViewBindings.findChildViewById(rootView, id);
      if (cityInput == null) {
        break missingId;
      }

      id = LayoutResIds.profileCityLayout;
      TextInputLayout cityLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityLayout == null) {
        break missingId;
      }

      id = LayoutResIds.profileZipInput;
      TextInputEditText zipInput = ViewBindings.findChildViewById(rootView, id);
      if (zipInput == null) {
        break missingId;
      }

      id = LayoutResIds.profileZipLayout;
      TextInputLayout zipLayout = ViewBindings.findChildViewById(rootView, id);
      if (zipLayout == null) {
        break missingId;
      }

      id = LayoutResIds.profileCountryInput;
      TextInputEditText countryInput = ViewBindings.findChildViewById(rootView, id);
      if (countryInput == null) {
        break missingId;
      }

      id = LayoutResIds.profileCountryLayout;
      TextInputLayout countryLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryLayout == null) {
        break missingId;
      }

      id = LayoutResIds.profileExtraInput;
      TextInputEditText extraInput = ViewBindings.findChildViewById(rootView, id);
      if (extraInput == null) {
        break missingId;
      }

      id = LayoutResIds.profileExtraLayout;
      TextInputLayout extraLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraLayout == null) {
        break missingId;
      }

      id = LayoutResIds.profileNotesInput;
      TextInputEditText notesInput = ViewBindings.findChildViewById(rootView, id);
      if (notesInput == null) {
        break missingId;
      }

      id = LayoutResIds.profileNotesLayout;
      TextInputLayout notesLayout = ViewBindings.findChildViewById(rootView, id);
      if (notesLayout == null) {
        break missingId;
      }

      id = LayoutResIds.profileNameInput;
      TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = LayoutResIds.profileNameLayout;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = LayoutResIds.profileDropdown;
      // The declared type here is the narrowest in this method. A view of a broader class under
      // this id fails the implicit cast rather than the null check.
      MaterialAutoCompleteTextView dropdown = ViewBindings.findChildViewById(rootView, id);
      if (dropdown == null) {
        break missingId;
      }

      id = LayoutResIds.profileDropdownLayout;
      TextInputLayout dropdownLayout = ViewBindings.findChildViewById(rootView, id);
      if (dropdownLayout == null) {
        break missingId;
      }

      id = LayoutResIds.profileIconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // Arguments must line up with the constructor's parameters. Most of them share two types, so
      // swapping an input with another input, or a layout with another layout, compiles silently
      // and binds the wrong field.
      return new ProfileFormBinding((NestedScrollView) rootView, addressInput, addressLayout,
          dropdown, dropdownLayout, emailInput, emailLayout, extraInput, extraLayout, iconView,
          nameInput, nameLayout, notesInput, notesLayout, phoneInput, phoneLayout, stateInput,
          stateLayout, cityInput, cityLayout, zipInput, zipLayout, countryInput, countryLayout,
          titleText);
    }
    // getResourceName returns the package:type/entry name of the failing id. If the id is unknown
    // to the resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown whenever a required child is absent. Callers cannot get a
    // partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
