/*
 * Binds the Layouts.screen form, rooted in a NestedScrollView, into twelve public fields. These
 * are a guideline, city and country dropdowns with their input layouts, name and email inputs with
 * their layouts, a search button, a submit button and an agreement checkbox. inflate builds the
 * tree and defers to bind. bind resolves every child by id in a fixed order and either returns the
 * full binding or throws a NullPointerException naming the first id it could not find. The
 * constructor is private and called only after every lookup succeeded, so no field of a returned
 * binding is null.
 */
package app.ui.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import resources.LayoutIds;
import resources.Layouts;

public final class ScreenBinding implements ViewBinding {
    private final NestedScrollView rootView;

    public final CheckBox agreeCheckBox;

    public final MaterialAutoCompleteTextView cityDropdown;

    public final TextInputLayout cityLayout;

    public final AppCompatButton submitButton;

    public final AppCompatButton searchButton;

    public final MaterialAutoCompleteTextView countryDropdown;

    public final TextInputLayout countryLayout;

    public final TextInputEditText emailInput;

    public final TextInputLayout emailLayout;

    public final Guideline guideline;

    public final TextInputEditText nameInput;

    public final TextInputLayout nameLayout;

    /**
     * Parameters follow the lookup order in bind, not the field declaration order. A new view must
     * therefore go in the same position in this signature and in the call at the end of bind.
     */
    private ScreenBinding(NestedScrollView rootView, Guideline guideline,
                          MaterialAutoCompleteTextView cityDropdown,
                          TextInputLayout cityLayout, AppCompatButton searchButton,
                          TextInputEditText nameInput, TextInputLayout nameLayout,
                          TextInputEditText emailInput, TextInputLayout emailLayout,
                          AppCompatButton submitButton, CheckBox agreeCheckBox,
                          MaterialAutoCompleteTextView countryDropdown,
                          TextInputLayout countryLayout) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.cityDropdown = cityDropdown;
        this.cityLayout = cityLayout;
        this.searchButton = searchButton;
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.submitButton = submitButton;
        this.agreeCheckBox = agreeCheckBox;
        this.countryDropdown = countryDropdown;
        this.countryLayout = countryLayout;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    public static ScreenBinding inflate(LayoutInflater inflater,
                                        ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build the root's layout params from it without
        // attaching. addView runs only when attachToParent is true, and then parent must be
        // non-null.
        View root = inflater.inflate(Layouts.screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ScreenBinding bind(View rootView) {
        // Declared before the labeled block because the failure path after the block reads it.
        int id;
        // each missing child view leaves the block with its id set
        missingId: {
            // The guideline is required like any other child, so a layout without it fails binding
            // even though a Guideline only positions other views.
            id = LayoutIds.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = LayoutIds.cityDropdown;
            MaterialAutoCompleteTextView cityDropdown = ViewBindings.findChildViewById(rootView, id);
            if (cityDropdown == null) {
                break missingId;
            }

            id = LayoutIds.cityLayout;
            TextInputLayout cityLayout = ViewBindings.findChildViewById(rootView, id);
            if (cityLayout == null) {
                break missingId;
            }

            id = LayoutIds.searchButton;
            AppCompatButton searchButton = ViewBindings.findChildViewById(rootView, id);
            if (searchButton == null) {
                break missingId;
            }

            id = LayoutIds.nameInput;
            TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            id = LayoutIds.nameLayout;
            TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
            if (nameLayout == null) {
                break missingId;
            }

            id = LayoutIds.emailInput;
            TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = LayoutIds.emailLayout;
            TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailLayout == null) {
                break missingId;
            }

            id = LayoutIds.submitButton;
            AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = LayoutIds.agreeCheckBox;
            CheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (agreeCheckBox == null) {
                break missingId;
            }

            // The country dropdown is found under LayoutIds.textView rather than a country-named
            // id, so the layout must keep that id on this view.
            id = LayoutIds.textView;
            MaterialAutoCompleteTextView countryDropdown = ViewBindings.findChildViewById(rootView, id);
            if (countryDropdown == null) {
                break missingId;
            }

            id = LayoutIds.countryLayout;
            TextInputLayout countryLayout = ViewBindings.findChildViewById(rootView, id);
            if (countryLayout == null) {
                break missingId;
            }

            // Throws ClassCastException if bind is given a root that is not a NestedScrollView;
            // the arguments must stay in the constructor's parameter order.
            return new ScreenBinding((NestedScrollView) rootView, guideline, cityDropdown, cityLayout,
                    searchButton, nameInput, nameLayout, emailInput, emailLayout, submitButton,
                    agreeCheckBox, countryDropdown, countryLayout);
        }
        // Example: with guideline, cityDropdown and cityLayout present but searchButton absent, id
        // equals LayoutIds.searchButton and the message becomes "Missing required view with ID: "
        // followed by that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
