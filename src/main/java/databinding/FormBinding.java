/*
 * Binds the scrolling form layout to twenty-two typed view fields, from the title and radio
 * choices to paired input and container fields for name, email, category, phone, address, city,
 * region and notes. inflate builds the tree and delegates to bind, which checks each id in a fixed
 * order and stops at the first one that is absent, reporting its resource name in a
 * NullPointerException. Only when every lookup succeeds is the root cast to NestedScrollView and
 * the constructor called with all the views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.billing3.IdRes;
import app.billing3.LayoutRes;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views found by bind. All fields are final and set once in the private constructor, so
 * instances are made only through inflate or bind.
 */
public final class FormBinding implements ViewBinding {
    private final NestedScrollView rootView;

    public final AppCompatButton primaryButton;

    public final AppCompatButton secondaryButton;

    public final MaterialAutoCompleteTextView categoryField;

    public final TextInputEditText cityInput;

    public final TextInputLayout cityLayout;

    public final TextInputEditText emailInput;

    public final TextInputLayout emailLayout;

    public final TextInputEditText nameInput;

    public final TextInputLayout nameLayout;

    public final TextInputEditText notesInput;

    public final TextInputLayout notesLayout;

    public final RadioButton optionNo;

    public final RadioButton optionYes;

    public final TextInputEditText phoneInput;

    public final TextInputLayout phoneLayout;

    /**
     * regionField holds the region text input and regionLayout holds its container; these names
     * break the input/layout pattern used by the other pairs.
     */
    public final TextInputEditText regionField;

    public final TextInputLayout regionLayout;

    public final RadioGroup radioGroup;

    public final TextView titleText;

    public final TextInputEditText addressInput;

    public final TextInputLayout addressLayout;

    public final TextInputLayout categoryLayout;

    /**
     * Arguments are positional and many share a type: seven are TextInputEditText and eight are
     * TextInputLayout. A swapped argument still compiles and silently binds the wrong view, so
     * bind must pass them in exactly this order.
     */
    private FormBinding(NestedScrollView rootView, AppCompatButton primaryButton,
            AppCompatButton secondaryButton, MaterialAutoCompleteTextView categoryField,
            TextInputEditText cityInput, TextInputLayout cityLayout, TextInputEditText emailInput,
            TextInputLayout emailLayout, TextInputEditText nameInput, TextInputLayout nameLayout,
            TextInputEditText notesInput, TextInputLayout notesLayout, RadioButton optionNo,
            RadioButton optionYes, TextInputEditText phoneInput, TextInputLayout phoneLayout,
            TextInputEditText regionField, TextInputLayout regionLayout, RadioGroup radioGroup,
            TextView titleText, TextInputEditText addressInput, TextInputLayout addressLayout,
            TextInputLayout categoryLayout) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.categoryField = categoryField;
        this.cityInput = cityInput;
        this.cityLayout = cityLayout;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
        this.notesInput = notesInput;
        this.notesLayout = notesLayout;
        this.optionNo = optionNo;
        this.optionYes = optionYes;
        this.phoneInput = phoneInput;
        this.phoneLayout = phoneLayout;
        this.regionField = regionField;
        this.regionLayout = regionLayout;
        this.radioGroup = radioGroup;
        this.titleText = titleText;
        this.addressInput = addressInput;
        this.addressLayout = addressLayout;
        this.categoryLayout = categoryLayout;
    }

    /**
     * Narrows the ViewBinding return type to NestedScrollView, so callers can use scroll methods
     * on the root without a cast.
     */
    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    public static FormBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false lets parent supply layout params without attaching
        // the root. addView then attaches it only when asked, which needs a non-null parent, and
        // bind receives the inflated root either way.
        View root = inflater.inflate(LayoutRes.activity_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FormBinding bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Lookups run in this order, which decides the reported id when several are missing:
            // with both form_title and notes_layout absent, the exception names form_title.
            id = IdRes.form_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = IdRes.radio_group;
            RadioGroup choiceGroup = ViewBindings.findChildViewById(rootView, id);
            if (choiceGroup == null) {
                break missingId;
            }

            id = IdRes.primary_button;
            AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            // The name input is found under the name_text id and paired with the name_layout
            // container that is looked up next.
            id = IdRes.name_text;
            TextInputEditText nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = IdRes.name_layout;
            TextInputLayout nameField = ViewBindings.findChildViewById(rootView, id);
            if (nameField == null) {
                break missingId;
            }

            id = IdRes.secondary_button;
            AppCompatButton clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }

            id = IdRes.email_input;
            TextInputEditText emailText = ViewBindings.findChildViewById(rootView, id);
            if (emailText == null) {
                break missingId;
            }

            id = IdRes.email_layout;
            TextInputLayout emailField = ViewBindings.findChildViewById(rootView, id);
            if (emailField == null) {
                break missingId;
            }

            // From here the local names are shifted from the field names. The categoryDropdown
            // local becomes the categoryField field, and the categoryField local becomes
            // categoryLayout, so check the constructor mapping when renaming.
            id = IdRes.category_field;
            MaterialAutoCompleteTextView categoryDropdown = ViewBindings.findChildViewById(rootView, id);
            if (categoryDropdown == null) {
                break missingId;
            }

            id = IdRes.category_layout;
            TextInputLayout categoryField = ViewBindings.findChildViewById(rootView, id);
            if (categoryField == null) {
                break missingId;
            }

            id = IdRes.phone_input;
            TextInputEditText phoneText = ViewBindings.findChildViewById(rootView, id);
            if (phoneText == null) {
                break missingId;
            }

            id = IdRes.phone_layout;
            TextInputLayout phoneField = ViewBindings.findChildViewById(rootView, id);
            if (phoneField == null) {
                break missingId;
            }

            id = IdRes.address_input;
            TextInputEditText addressText = ViewBindings.findChildViewById(rootView, id);
            if (addressText == null) {
                break missingId;
            }

            id = IdRes.address_layout;
            TextInputLayout addressField = ViewBindings.findChildViewById(rootView, id);
            if (addressField == null) {
                break missingId;
            }

            id = IdRes.city_input;
            TextInputEditText cityText = ViewBindings.findChildViewById(rootView, id);
            if (cityText == null) {
                break missingId;
            }

            id = IdRes.city_layout;
            TextInputLayout cityField = ViewBindings.findChildViewById(rootView, id);
            if (cityField == null) {
                break missingId;
            }

            id = IdRes.region_input;
            TextInputEditText regionText = ViewBindings.findChildViewById(rootView, id);
            if (regionText == null) {
                break missingId;
            }

            // In the same way, the regionText local goes to the regionField field and the
            // regionField local goes to regionLayout.
            id = IdRes.region_layout;
            TextInputLayout regionField = ViewBindings.findChildViewById(rootView, id);
            if (regionField == null) {
                break missingId;
            }

            // The two radio buttons are looked up separately from radioGroup and stored as their
            // own fields; bind does not check that they sit inside that group.
            id = IdRes.option_yes;
            RadioButton optionYes = ViewBindings.findChildViewById(rootView, id);
            if (optionYes == null) {
                break missingId;
            }

            id = IdRes.option_no;
            RadioButton optionNo = ViewBindings.findChildViewById(rootView, id);
            if (optionNo == null) {
                break missingId;
            }

            id = IdRes.notes_input;
            TextInputEditText notesText = ViewBindings.findChildViewById(rootView, id);
            if (notesText == null) {
                break missingId;
            }

            id = IdRes.notes_layout;
            TextInputLayout notesField = ViewBindings.findChildViewById(rootView, id);
            if (notesField == null) {
                break missingId;
            }

            // The cast runs only after all twenty-two lookups succeed, so a root that is not a
            // NestedScrollView throws ClassCastException instead of the missing-view error.
            return new FormBinding((NestedScrollView) rootView, submitButton, clearButton,
                    categoryDropdown, cityText, cityField, emailText, emailField, nameText,
                    nameField, notesText, notesField, optionNo, optionYes, phoneText, phoneField,
                    regionText, regionField, choiceGroup, title, addressText, addressField,
                    categoryField);
        }
        // id holds the last value assigned before the break, so the message names exactly the view
        // that failed; resource names come back in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
